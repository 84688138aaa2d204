package unnamed;

/**
 * A Galois field GF(size) for Reed-Solomon coding: a the exponent table, b the log table, c the
 * zero polynomial, d the size, f the generator base.
 */
public final class tv0 {
    /** The QR code field: x^8 + x^4 + x^3 + x^2 + 1, base 0. */
    public static final tv0 g = new tv0(285, 256, 0);

    public final int[] a;
    public final int[] b;
    public final uv0 c;
    public final int d;
    public final int e;
    public final int f;

    public tv0(int primitive, int size, int generatorBase) {
        this.e = primitive;
        this.d = size;
        this.f = generatorBase;
        this.a = new int[size];
        this.b = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            a[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            b[a[i]] = i;
        }
        this.c = new uv0(this, new int[]{0});
    }

    /** The product of two field elements. */
    public int a(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a[(b[x] + b[y]) % (d - 1)];
    }
}
