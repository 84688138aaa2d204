/*
 * Runs one step chosen by kind on the stored application. Only kind 1 has an effect, removing the
 * stored lifecycle callbacks; every other kind returns without doing anything.
 */
package unnamed;

import android.app.Application;

/**
 * Steps after an activity recreation. Kind 1 removes the lifecycle callbacks again.
 */
public final class CleanupTask implements Runnable {
    public final int kind;
    public final Application application;
    public final RecreateLifecycleCallbacks callbacks;

    public CleanupTask(int kind, Application application, RecreateLifecycleCallbacks callbacks) {
        this.kind = kind;
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // After this the callbacks receive no more activity events from this application.
                application.unregisterActivityLifecycleCallbacks(callbacks);
                return;
            default:
                return;
        }
    }
}
