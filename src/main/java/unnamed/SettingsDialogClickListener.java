/*
 * Dialog button handler for the other-settings screen; the index given at construction picks the
 * response. Indices 0 and 2 store false under a preference key and then post OtherSettingAction 1
 * on a view one second later. Index 1 and the default only post that delayed action. Index 0 also
 * shows a success toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEOtherSettingActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final AEOtherSettingActivity activity;

    public SettingsDialogClickListener(AEOtherSettingActivity aEOtherSettingActivity, int i) {
        this.index = i;
        this.activity = aEOtherSettingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int index = this.index;
        AEOtherSettingActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    int zero = AEOtherSettingActivity.NONE;
                    // Turns personalized recommendation off; the delayed action is posted on the
                    // switch view and runs one second later.
                    ActivityAction.getInstance(activity).put(Boolean.FALSE, "PREF_KEY_PERSONALIZED_RECOMMENDATION", true);
                    activity.personalizedSwitch.postDelayed(new OtherSettingAction(activity, 1), 1000L);
                    activity.toastSuccess(R.string.lib_plugins_ygb);
                    return;
                }
            case 1:
                activity.personalizedSwitch.postDelayed(new OtherSettingAction(activity, 1), 1000L);
                return;
            case 2:
                {
                    int zero = AEOtherSettingActivity.NONE;
                    // Same pattern for the file-name timestamp key, with the delayed action posted
                    // on the example text view.
                    ActivityAction.getInstance(activity).put(Boolean.FALSE, "PREF_KEY_FILE_NAME_TIMESTAMP", true);
                    activity.filenameExampleText.postDelayed(new OtherSettingAction(activity, 1), 1000L);
                    return;
                }
            default:
                activity.filenameExampleText.postDelayed(new OtherSettingAction(activity, 1), 1000L);
                return;
        }
    }
}
