package unnamed;

/**
 * A step that maps one value to another when a future completes (see FutureUtils.transform and
 * Result.mapValue), and the shared background executor as execute(Runnable).
 */
public abstract class TaskExecutor2 implements FutureUtils.Function {

    /** Runs the task on the shared background pool (TaskExecutor). */
    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }
}
