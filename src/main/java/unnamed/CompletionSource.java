package unnamed;

/**
 * Completes its task.
 */
public final class CompletionSource {
    public final PendingTask task = new PendingTask();

    /** Fails the task with the exception; false when it was already complete. */
    public boolean trySetException(Exception exception) {
        synchronized (task) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.flushListeners();
        return true;
    }

    /** Completes the task with the result; false when it was already complete. */
    public boolean trySetResult(Object result) {
        synchronized (task) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.result = result;
        }
        task.flushListeners();
        return true;
    }
}
