/*
 * Reports whether the app holds every storage permission its Android version requires.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Storage permission checks.
 */
public final class StorageUtils {

    /**
     * Android 13 and later need the three READ_MEDIA permissions, older versions
     * WRITE_EXTERNAL_STORAGE.
     */
    public static boolean hasStoragePermission(Context context) {
        // API level 33 is Android 13; below it, WRITE_EXTERNAL_STORAGE alone decides.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // One permission not granted is enough to return false; on 33 and later all three must be
        // granted.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
