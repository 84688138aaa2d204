package unnamed;

import com.garrolix.aextrator.activity.AEOtherSettingActivity;

/**
 * Delayed work of the settings screen: index 0 shows the banner ad, index 1 reloads the switches
 * from the stored preferences.
 */
public final class DelayedActivityRunnable implements Runnable {
    public final AEOtherSettingActivity activity;
    public final int index;

    public DelayedActivityRunnable(AEOtherSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            activity.showBanner(activity.adContainer);
        } else {
            activity.refreshSettings();
        }
    }
}
