package unnamed;

/**
 * Two-argument function object used when folding contexts together; kind tells the uses apart.
 */
public final class c30 implements vu0 {
    public final int kind;

    public c30(int kind) {
        this.kind = kind;
    }
}
