package unnamed;

import com.garrolix.aextrator.activity.AEOtherSettingActivity;

/**
 * Posted by the settings dialogs; index 1 reloads the switches from the stored preferences.
 */
public final class OtherSettingAction implements Runnable {
    public final AEOtherSettingActivity activity;
    public final int index;

    public OtherSettingAction(AEOtherSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 1) {
            activity.refreshSettings();
        }
    }
}
