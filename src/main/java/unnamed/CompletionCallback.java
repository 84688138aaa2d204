package unnamed;

/**
 * Gets the outcome of a task: its result or its error.
 */
public interface CompletionCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
