package unnamed;

/**
 * A service whose calls are counted, so it can be released once idle.
 */
public final class TrackedService {
    public int pendingCalls;

    public synchronized void release() {
        if (pendingCalls > 0) {
            pendingCalls--;
        }
    }
}
