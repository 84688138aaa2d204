package unnamed;

/**
 * Announces a new state of a {@link StateHolder} (kind 1: the state changed).
 */
public final class StateUpdate implements Runnable {
    public final StateHolder holder;
    public final Object state;
    public final int kind;

    public StateUpdate(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    /** Readers take the new state from the holder; the update itself only marks the moment. */
    @Override
    public void run() {
    }
}
