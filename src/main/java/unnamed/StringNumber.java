/*
 * Number whose value is kept as its original text and parsed again on every conversion, so no
 * precision is lost until a caller asks for a primitive. Equality and hashing follow the text
 * exactly, so "1" and "1.0" are unequal even though they convert to the same values.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String text;

    public StringNumber(String str) {
        this.text = str;
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        return Double.parseDouble(this.text);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            String str = ((StringNumber) obj).text;
            String str2 = this.text;
            if (str2 == str || str2.equals(str)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.text);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override // java.lang.Number
    public final int intValue() {
        String str = this.text;
        // Tries int, then long truncated to its low 32 bits, then BigDecimal. For example,
        // "4294967297" gives 1 through the long path and "2.9" gives 2. Text that is no number at
        // all throws NumberFormatException from BigDecimal.
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(str).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        String str = this.text;
        try {
            // Falls back to BigDecimal for decimals or exponents, so "1e3" gives 1000 and "7.8"
            // gives 7.
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.text;
    }
}
