package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * The hashed device id test devices are listed under: the MD5 of the Android id, in upper case.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String hashedDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
