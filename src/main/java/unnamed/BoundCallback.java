package unnamed;

/**
 * Kind 1: callback bound to a KeyParamsBuilder.
 */
public final class BoundCallback {
    public final int kind;
    public final KeyParamsBuilder owner;

    public BoundCallback(int kind, KeyParamsBuilder owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
