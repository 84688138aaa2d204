/*
 * Represents polynomials over a Reed-Solomon field as coefficient arrays with no leading zeros, so
 * the degree is the length minus one and zero is the single coefficient 0; addition XORs aligned
 * coefficients.
 */
package unnamed;

/**
 * A polynomial over the field a; b holds the coefficients, highest degree first.
 */
public final class uv0 {
    public final tv0 a;
    public final int[] b;

    public uv0(tv0 field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.a = field;
        int length = coefficients.length;
        // Leading zeros are stripped so that b() and c() hold: {0,0,3,1} becomes {3,1}, degree 1,
        // and all zeros become {0}. An array without a leading zero is kept as given, not copied.
        if (length > 1 && coefficients[0] == 0) {
            int first = 1;
            while (first < length && coefficients[first] == 0) {
                first++;
            }
            if (first == length) {
                this.b = new int[]{0};
            } else {
                this.b = new int[length - first];
                System.arraycopy(coefficients, first, this.b, 0, this.b.length);
            }
        } else {
            this.b = coefficients;
        }
    }

    /** The degree. */
    public int b() {
        return b.length - 1;
    }

    /** Whether this is the zero polynomial. */
    public boolean c() {
        return b[0] == 0;
    }

    /** The sum (equal to the difference in this field). */
    public uv0 a(uv0 other) {
        if (!a.equals(other.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (c()) {
            return other;
        }
        if (other.c()) {
            return this;
        }
        int[] small = b;
        int[] large = other.b;
        if (small.length > large.length) {
            int[] t = small;
            small = large;
            large = t;
        }
        // The arrays are aligned at their constant terms: {1,2,3} plus {5,6} gives diff 1 and sum
        // {1, 2^5, 3^6} = {1,7,5}. The constructor trims leading terms that cancel.
        int[] sum = new int[large.length];
        int diff = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, diff);
        for (int i = diff; i < large.length; i++) {
            sum[i] = small[i - diff] ^ large[i];
        }
        return new uv0(a, sum);
    }
}
