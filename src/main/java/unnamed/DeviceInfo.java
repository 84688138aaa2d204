package unnamed;

import android.app.UiModeManager;

/**
 * The build model the QQ open SDK reports, kept in sync with its preferences.
 */
public final class DeviceInfo {
    public static UiModeManager uiModeManager;
    public String buildModel;
}
