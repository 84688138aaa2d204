package unnamed;

/**
 * Creates its value on first use and returns the same value afterwards.
 */
public abstract class LazyProvider {
    private Object value;

    protected abstract Object create();

    public synchronized Object provide() {
        if (value == null) {
            value = create();
        }
        return value;
    }
}
