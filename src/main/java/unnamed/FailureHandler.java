package unnamed;

/**
 * Run when a request fails.
 */
public interface FailureHandler {
    void run();
}
