package unnamed;

/**
 * A bit matrix: a columns, b rows, c 32-bit words per row, d the words.
 */
public final class cv {
    public final int a;
    public final int b;
    public final int c;
    public final int[] d;

    public cv(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.a = width;
        this.b = height;
        this.c = (width + 31) / 32;
        this.d = new int[c * height];
    }
}
