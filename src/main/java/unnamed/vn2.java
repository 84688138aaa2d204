package unnamed;

/**
 * A QR version: a its number, b the EC blocks per level (L, M, Q, H), c its total codewords.
 * Only the entries the encoder is given are known; an unknown number has no capacity.
 */
public final class vn2 {
    public final int a;
    public final sz3[] b;
    public final int c;

    public vn2(int number, sz3[] blocks) {
        this.a = number;
        this.b = blocks;
        int total = 0;
        sz3 first = blocks[0];
        for (h21 group : (h21[]) first.c) {
            total += group.a * (group.b + first.b);
        }
        this.c = total;
    }

    /** Version 1 is known; other numbers give an empty version with no capacity. */
    public static vn2 a(int number) {
        if (number < 1 || number > 40) {
            throw new IllegalArgumentException();
        }
        if (number == 1) {
            return new vn2(1, new sz3[]{new sz3(7, new h21(1, 19)), new sz3(10, new h21(1, 16)),
                    new sz3(13, new h21(1, 13)), new sz3(17, new h21(1, 9))});
        }
        return new vn2(number, new sz3[]{new sz3(0), new sz3(0), new sz3(0), new sz3(0)});
    }
}
