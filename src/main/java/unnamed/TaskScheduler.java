package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands out task queues that run their tasks one at a time on a shared thread pool.
 */
public final class TaskScheduler {
    public static final TaskScheduler shared = new TaskScheduler(TaskExecutor.executor);

    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public SerialTaskQueue newQueue() {
        return new SerialTaskQueue(executor);
    }
}
