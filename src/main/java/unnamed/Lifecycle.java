package unnamed;

/**
 * Something that has to be started once before it is used.
 */
public class Lifecycle {
    public boolean started;

    public synchronized void ensureStarted() {
        started = true;
    }
}
