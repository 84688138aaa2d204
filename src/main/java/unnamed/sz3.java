package unnamed;

/**
 * Error-correction blocks of one level: b EC codewords per block, c the block groups (h21[]).
 */
public final class sz3 {
    public final int b;
    public final Object c;

    public sz3(int ecCodewordsPerBlock, h21... groups) {
        this.b = ecCodewordsPerBlock;
        this.c = groups;
    }
}
