/*
 * Immutable triple of name, originator and gain, which fromBits unpacks from a packed int.
 */
package unnamed;

public final class GainField {
    public final float gain;
    public final int name;
    public final int originator;

    public GainField(int name, int originator, float gain) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GainField)) {
            return false;
        }
        GainField gainField = (GainField) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode, so equal objects hash equally.
        if (this.name == gainField.name && this.originator == gainField.originator && Float.compare(this.gain, gainField.gain) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.gain) + ((((this.name * 31) + this.originator) * 31) + 0);
    }

    @Override
    public final String toString() {
        int nameValue = this.name;
        int nameLength = String.valueOf(nameValue).length();
        int originatorValue = this.originator;
        int originatorLength = String.valueOf(originatorValue).length();
        float f = this.gain;
        // Presizes the builder from the digit lengths of the three values.
        int capacity = SizeUtil.capacity(nameLength, 28, originatorLength, 7, String.valueOf(f).length());
        StringBuilder sb = new StringBuilder(capacity + 1);
        TextBuilder.appendFields(sb, "GainField{name=", nameValue, ", originator=", originatorValue);
        sb.append(", gain=");
        sb.append(f);
        sb.append("}");
        return sb.toString();
    }

    // Bits 13 and up hold the name, bits 10-12 the originator, bit 9 the sign and bits 0-8 the gain in tenths.
    public static GainField fromBits(int i) {
        // The shift is arithmetic, so a negative input gives a negative, non-zero name and still
        // returns a field. Null is returned only when bits 13 and up are all zero.
        int nameBits = i >> 13;
        if (nameBits == 0) {
            return null;
        }
        int sign = 1;
        if ((i & 512) != 0) {
            sign = -1;
        }
        // Example: 27161 gives name 3, originator 2, the sign bit set and low bits 25, so the gain
        // is -2.5.
        return new GainField(nameBits, (i >> 10) & 7, ((float) (sign * (i & 511))) / 10.0f);
    }
}
