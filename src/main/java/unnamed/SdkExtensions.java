package unnamed;

import android.os.Build;

/**
 * Version of the platform's R extension (the photo picker comes with version 2).
 */
public final class SdkExtensions {

    /** 0 below Android 11. */
    public static int getVersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 0;
        }
        return android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
