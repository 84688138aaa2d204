package unnamed;

/**
 * A pool of reusable objects of one size class.
 */
public final class ObjectPool {
    public final int capacity;

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
