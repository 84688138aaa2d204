package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Kind 4 is the shared instance; other kinds describe vivo systems.
 */
public final class VivoRomInfo implements RomInfo {
    public static VivoRomInfo instance;
    public final int kind;

    public VivoRomInfo(int kind) {
        this.kind = kind;
    }

    /**
     * The Android id of this device, or "" when it cannot be read.
     */
    public static String readDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
