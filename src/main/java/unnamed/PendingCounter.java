package unnamed;

/**
 * Counts outstanding parts of a job under lock; complete runs when the last part is done, error
 * holds a failure, and released stops all counting.
 */
public class PendingCounter {
    public final Object lock = new Object();
    public boolean released;
    public long pendingCount;
    public Exception error;
    public boolean completed;

    public PendingCounter(long pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void complete() {
        synchronized (lock) {
            completed = true;
            lock.notifyAll();
        }
    }
}
