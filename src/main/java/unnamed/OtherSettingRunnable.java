/*
 * Runnable that passes the settings activity to the static cache-clearing method when its index is
 * 2.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEOtherSettingActivity;

/**
 * Background work of the settings screen; index 2 clears the caches.
 */
public final class OtherSettingRunnable implements Runnable {
    /**
     * The activity stays strongly referenced for as long as the runnable is queued.
     */
    public final AEOtherSettingActivity activity;
    public final int index;

    public OtherSettingRunnable(AEOtherSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 2) {
            AEOtherSettingActivity.onClearCacheClicked(activity);
        }
    }
}
