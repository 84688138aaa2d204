/*
 * Runs a wrapped task only when no higher-priority task is pending in ImageLoader under the same
 * key. It cancels the pending entry when this task's priority is at least as high. The lookup,
 * cancel and run all happen under ImageLoader.lock, so the task body also runs while the lock is
 * held.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
    public final long key;
    public final int priority;
    public final Runnable task;

    public PriorityRunnable(int priority, long key, Runnable task) {
        this.key = key;
        this.priority = priority;
        this.task = task;
    }

    @Override
    public final void run() {
        long key = this.key;
        int priority = this.priority;
        Runnable task = this.task;
        synchronized (ImageLoader.lock) {
            TaskHolder2 taskHolder2 = (TaskHolder2) ImageLoader.pendingTasks.get(key);
            int pendingPriority;
            if (taskHolder2 != null) {
                pendingPriority = taskHolder2.priority;
            } else {
                pendingPriority = 0;
            }
            if (priority >= pendingPriority) {
                ImageLoader.cancelTask(key);
            }
            // With priority 1 against a pending 2, nothing runs. With no pending entry,
            // pendingPriority is 0 and the task runs; cancelTask is also called whenever priority
            // is non-negative.
            if (pendingPriority == 0 || priority >= pendingPriority) {
                task.run();
            }
        }
    }
}
