package unnamed;

/**
 * How long a key stays valid, in milliseconds.
 */
public final class Value {
    public final long lifetimeMillis;

    public Value(long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
    }
}
