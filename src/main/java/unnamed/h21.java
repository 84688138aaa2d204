package unnamed;

/**
 * A group of error-correction blocks: a blocks of b data codewords each.
 */
public final class h21 {
    public final int a;
    public final int b;

    public h21(int count, int dataCodewords) {
        this.a = count;
        this.b = dataCodewords;
    }
}
