package unnamed;

/**
 * Runs tasks under its state's lock, after its lifecycle (a {@link Lifecycle}) has started; state
 * is a {@link SharedState}.
 */
public final class LockedTaskRunner {
    public final Object lifecycle;
    public final Object state;

    public LockedTaskRunner(Lifecycle lifecycle, SharedState state) {
        this.lifecycle = lifecycle;
        this.state = state;
    }
}
