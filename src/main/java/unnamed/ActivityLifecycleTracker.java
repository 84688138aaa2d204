/*
 * Tracks whether the app is in the foreground using activity lifecycle callbacks. A started
 * activity marks the app as foreground; a stopped activity asks ActivityManager for this process's
 * importance. Changes go to the overridable onForegroundChanged hook and to listener, but only
 * while wasEnabled is true. inForeground is updated either way, so enabling later does not replay
 * earlier changes.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Subclasses may return true to keep the app counted as foreground when an activity stops.
     */
    public boolean shouldIgnoreBackground() {
        return false;
    }
    public void onForegroundChanged(boolean z) {
    }
    public boolean inForeground;

    public boolean wasEnabled;
    public ForegroundListener listener;

    @Override
    public final void onActivityResumed(Activity activity) {
    }


    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the false-to-true edge reports, so starting another activity while already in the
        // foreground does nothing.
        if (!this.inForeground) {
            this.inForeground = true;
            if (this.wasEnabled) {
                onForegroundChanged( true);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(true);
                }

            }
        }
    }


    @Override
    public final void onActivityStopped(Activity activity) {

        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();


        // Fills the info with this process's current importance; any value other than
        // IMPORTANCE_FOREGROUND counts as background unless shouldIgnoreBackground returns true.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        final boolean z1;

        z1 = runningAppProcessInfo.importance == (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) || shouldIgnoreBackground();

        // If the process is still in the foreground after one activity stops, z1 equals
        // inForeground and nothing is sent.
        if (this.inForeground != z1) {
            this.inForeground = z1;
            if (this.wasEnabled) {
                onForegroundChanged(z1);

                ForegroundListener listener;

                listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(z1);
                }
            }
        }
    }


    @Override
    public final void onActivityPaused(Activity activity) {
    }



    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }


}
