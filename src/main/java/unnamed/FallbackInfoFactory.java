package unnamed;

/**
 * The last source of a CompositeFactory chain; kind names it.
 */
public final class FallbackInfoFactory implements InfoFactory {
    public final int kind;

    public FallbackInfoFactory(int kind) {
        this.kind = kind;
    }
}
