/*
 * Holds an ordered array of InfoFactory sources together with a kind tag, and is itself an
 * InfoFactory.
 */
package unnamed;

/**
 * Asks several InfoFactory sources in order.
 */
public final class CompositeFactory implements InfoFactory {
    public final int kind;
    public final InfoFactory[] factories;

    public CompositeFactory(int kind, InfoFactory[] factories) {
        this.kind = kind;
        this.factories = factories;
    }
}
