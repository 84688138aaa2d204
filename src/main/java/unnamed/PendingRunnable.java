package unnamed;

/**
 * Holds an action to run once.
 */
public final class PendingRunnable {
    public Runnable pending;
}
