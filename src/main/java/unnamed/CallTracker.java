package unnamed;

/**
 * Counts the signal calls still running (a library internal).
 */
public class CallTracker {
    public int running;

    public synchronized void finish() {
        if (running > 0) {
            running--;
        }
    }
}
