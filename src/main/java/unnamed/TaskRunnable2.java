/*
 * Runnable that takes the owning TaskQueue's lock and calls runPending while holding it. taskType
 * selects a switch branch, but both branches do the same thing, so its value does not change what
 * runs.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {

    public final int taskType;
    public final TaskQueue owner;

    public TaskRunnable2(TaskQueue taskQueue, int i) {
        this.taskType = i;
        this.owner = taskQueue;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        TaskQueue taskQueue = this.owner;
        switch (i) {
            case 0:
                synchronized (taskQueue.lock) {
                    taskQueue.runPending();
                }
                return;
            default:
                synchronized (taskQueue.lock) {
                    taskQueue.runPending();
                }
                return;
        }
    }
}
