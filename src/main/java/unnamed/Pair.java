/*
 * Immutable holder of two Key objects, each with its own Value lifetime, kept exactly as passed
 * in.
 */
package unnamed;

/**
 * Two keys with their lifetimes.
 */
public final class Pair {
    public final Key first;
    public final Key second;
    public final Value firstLifetime;
    public final Value secondLifetime;

    public Pair(Key first, Key second, Value firstLifetime, Value secondLifetime) {
        this.first = first;
        this.second = second;
        this.firstLifetime = firstLifetime;
        this.secondLifetime = secondLifetime;
    }
}
