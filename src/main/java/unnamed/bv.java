package unnamed;

/**
 * A growable array of bits; b is the number of bits held.
 */
public final class bv {
    public int[] a = new int[1];
    public int b;

    /** Makes room for size bits. */
    public void c(int size) {
        if (size > a.length * 32) {
            int[] bigger = new int[(size + 31) / 32 + a.length];
            System.arraycopy(a, 0, bigger, 0, a.length);
            a = bigger;
        }
    }

    /** Appends one bit. */
    public void a(boolean bit) {
        c(b + 1);
        if (bit) {
            a[b / 32] |= 1 << (b & 31);
        }
        b++;
    }

    /** Appends the lowest numBits bits of value, most significant first. */
    public void b(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        c(b + numBits);
        for (int left = numBits; left > 0; left--) {
            a(((value >> (left - 1)) & 1) == 1);
        }
    }

    /** The bit at index. */
    public boolean d(int index) {
        return (a[index / 32] & (1 << (index & 31))) != 0;
    }

    /** The size in whole bytes, rounded up. */
    public int e() {
        return (b + 7) / 8;
    }
}
