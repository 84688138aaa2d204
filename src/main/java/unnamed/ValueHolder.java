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
}
