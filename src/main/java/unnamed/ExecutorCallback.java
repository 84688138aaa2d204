package unnamed;

/**
 * Work handed to an executor. runCallback is the same as run under the name some implementations
 * use.
 */
public interface ExecutorCallback {
    default void run() {
        runCallback();
    }

    default void runCallback() {
    }
}
