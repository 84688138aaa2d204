package unnamed;

/**
 * Runs an action on an executor when a task completes.
 */
public final class CompletionListener {
    public final TaskExecutor executor;
    public final Object action;

    public CompletionListener(TaskExecutor executor, Object action) {
        this.executor = executor;
        this.action = action;
    }

    public void onComplete(PendingTask task) {
        if (action instanceof Runnable) {
            executor.execute((Runnable) action);
        }
    }
}
