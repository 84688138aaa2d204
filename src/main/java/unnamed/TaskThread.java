/*
 * Runs one named task of a host on a thread of its own: start() leads to host.runTask with the
 * stored context and task name.
 */
package unnamed;

import android.content.Context;

/** A thread running one named task of a host. */
public class TaskThread extends Thread {
    public final TaskHost host;
    public final Context context;
    public final String taskName;

    public TaskThread(TaskHost host, Context context, String taskName) {
        // The thread is named after the task, so it shows under that name in thread lists.
        super(taskName);
        this.host = host;
        this.context = context;
        this.taskName = taskName;
    }

    @Override
    public void run() {
        host.runTask(context, taskName);
    }
}
