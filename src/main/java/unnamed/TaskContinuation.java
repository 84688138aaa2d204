/*
 * Continuation that hands a finished task to a DispatchRunnable on the given executor and returns
 * null at once. Kind 0 casts the continuation to SuccessCallback and uses mode 4. Other kinds pass
 * the continuation through with mode 5. If execute throws, the exception is wrapped in
 * ExecutionFailure and set on the task source instead of escaping then.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskContinuation implements ContinuationCallback {
    public final Executor executor;
    public final ContinuationCallback continuation;
    public final TaskSource taskSource;
    public final int kind;

    public TaskContinuation(TaskSource taskSource, ContinuationCallback continuation, Executor executor, int kind) {
        this.taskSource = taskSource;
        this.continuation = continuation;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final Object then(PendingTask task) {
        int i = this.kind;
        Executor executor = this.executor;
        ContinuationCallback continuation = this.continuation;
        TaskSource taskSource = this.taskSource;
        switch (i) {
            case 0:
                // Kind 0 requires a SuccessCallback. Any other ContinuationCallback throws
                // ClassCastException here, before the try is entered.
                SuccessCallback successCallback = (SuccessCallback) continuation;
                try {
                    executor.execute(new DispatchRunnable(taskSource, successCallback, task, 4, false));
                    break;
                } catch (Exception e) {
                    taskSource.setException(new ExecutionFailure(e));
                    break;
                }
            default:
                try {
                    executor.execute(new DispatchRunnable(taskSource, continuation, task, 5, false));
                    break;
                } catch (Exception e2) {
                    taskSource.setException(new ExecutionFailure(e2));
                    break;
                }
        }
        // The outcome is reported through taskSource, not through this return value.
        return null;
    }
}
