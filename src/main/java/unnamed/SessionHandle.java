package unnamed;

/**
 * A running session.
 */
public interface SessionHandle {
    void stop();
}
