/*
 * Runs one step for the task list screen, chosen by action. Actions 0 and 2 both clear the app's
 * task list while holding AEApp.sLock, action 1 shows the ads, and any other action refreshes the
 * task state.
 */
package unnamed;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AETasksActivity;

import java.util.concurrent.locks.ReentrantLock;

public final class TasksRunnable implements Runnable {
    public final AETasksActivity activity;
    public final int action;

    public TasksRunnable(AETasksActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        AETasksActivity activity = this.activity;
        switch (action) {
            case 0: {
                int index = AETasksActivity.defaultIndex;
                AEApp app = activity.getApp();
                ReentrantLock lock = AEApp.sLock;
                // The static AEApp.sLock guards the shared tasks list, so the clear happens only
                // while holding it.
                lock.lock();
                app.tasks.clear();
                lock.unlock();
                return;
            }
            case 1:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.footerLayout);
                return;
            case 2: {
                int index = AETasksActivity.defaultIndex;
                AEApp app = activity.getApp();
                ReentrantLock lock = AEApp.sLock;
                lock.lock();
                app.tasks.clear();
                lock.unlock();
                return;
            }
            default: {
                int index = AETasksActivity.defaultIndex;
                activity.refreshTaskState();
                return;
            }
        }
    }
}
