package unnamed;

/**
 * Supplies the request state (its holder) and the time.
 */
public final class ClockProvider implements ProviderRef {
    public final ProgressHolder holder;

    public ClockProvider(ProgressHolder holder) {
        this.holder = holder;
    }

    public ProgressHolder getHolder() {
        return holder;
    }

    @Override
    public Object get() {
        return System.currentTimeMillis();
    }
}
