package unnamed;

/**
 * An event handed to each listener of a listener set.
 */
public interface SafeRunnable {
    void invoke(Object listener);
}
