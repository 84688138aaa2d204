package unnamed;

/**
 * Both c_3 and get return the same stored object, fixed at construction.
 */
public final class ValueHolder
implements ko0,
gi6 {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object c_3() {
        return this.value;
    }

    @Override
    public Object get() {
        return this.value;
    }

    /** The next holder when holders are chained into a list. */
    public Object next;

    /** An empty holder, used as the head of a chain. */
    public ValueHolder() {
        this(null);
    }
}
