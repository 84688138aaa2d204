package unnamed;

/**
 * Receives events about a running task and passes them on to its listeners.
 */
public interface TaskListener {
    void notifyListeners(Object event);
}
