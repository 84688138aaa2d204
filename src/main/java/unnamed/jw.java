package unnamed;

/**
 * A matrix of cells: b columns, c rows, d the rows (byte[][]); -1 means unset.
 */
public final class jw {
    public final int b;
    public final int c;
    public final Object d;

    public jw(int width, int height, int unused, byte fill) {
        this.b = width;
        this.c = height;
        byte[][] rows = new byte[height][width];
        for (byte[] row : rows) {
            java.util.Arrays.fill(row, fill);
        }
        this.d = rows;
    }

    public int g(int x, int y) {
        return ((byte[][]) d)[y][x];
    }
}
