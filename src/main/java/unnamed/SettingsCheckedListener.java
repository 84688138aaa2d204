/*
 * Saves each switch of the other-settings screen as it changes; the index given at construction
 * picks the setting. Indices 0 and 3 go to static activity helpers. The other indices store
 * isChecked under a preference key through ActivityAction, always with true as the last argument.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garrolix.aextrator.activity.AEOtherSettingActivity;

/**
 * Switch listener of the settings screen. The index names the switch: 0 file-name timestamp, 1
 * hidden files in deep search, 2 real waveform, 3 personalized recommendation, 4 auto save to
 * album, 5 in-app storage, 6 built-in player.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AEOtherSettingActivity activity;
    public final int index;

    public SettingsCheckedListener(AEOtherSettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0:
                // Unlike the plain preference writes below, the timestamp and personalization
                // toggles run through activity helpers.
                AEOtherSettingActivity.onTimestampToggled(activity, isChecked);
                break;
            case 1:
                ActivityAction.getInstance(activity).put(isChecked, "PREF_KEY_INCLUDE_HIDDEN_FILES", true);
                break;
            case 2:
                ActivityAction.getInstance(activity).put(isChecked, "PREF_KEY_WAVEFORM", true);
                break;
            case 3:
                AEOtherSettingActivity.onPersonalizedToggled(activity, isChecked);
                break;
            case 4:
                ActivityAction.getInstance(activity).put(isChecked, "PREF_KEY_AUTO_SAVE_TO_ALBUM", true);
                break;
            case 5:
                ActivityAction.getInstance(activity).put(isChecked, "PREF_KEY_USE_IN_APP_STORAGE", true);
                break;
            // Index 6 lands here, and so does any other index outside 0 to 5, so every such switch
            // writes the built-in player key.
            default:
                ActivityAction.getInstance(activity).put(isChecked, "PREF_KEY_USE_XGM_PLAYER", true);
                break;
        }
    }
}
