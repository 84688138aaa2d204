package unnamed;

/**
 * A cache of reusable objects of one size class.
 */
public final class ObjectCache {
    public final int capacity;

    public ObjectCache(int capacity) {
        this.capacity = capacity;
    }
}
