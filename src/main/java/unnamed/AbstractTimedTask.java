package unnamed;

/**
 * A runnable task holding a position and a callback.
 */
public abstract class AbstractTimedTask implements Runnable {
    /** The position of the task */
    public long position;

    /** The callback of the task */
    public TimedCallback callback;

    /**
     * Creates a new timed task.
     *
     * @param position The position of the task
     * @param callback The callback of the task
     */
    public AbstractTimedTask(long position, TimedCallback callback) {
        // Both fields are public and not final, so these values can be replaced after
        // construction.
        this.position = position;
        this.callback = callback;
    }
}
