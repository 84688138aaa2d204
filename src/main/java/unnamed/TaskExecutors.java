package unnamed;

/**
 * The executors background work goes to.
 */
public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = new TaskExecutor(TaskExecutor.executor);

    private TaskExecutors() {
    }
}
