package unnamed;

/**
 * Runs a third-party sign-in task.
 */
public interface AuthRunnable {
    void runAuth();
}
