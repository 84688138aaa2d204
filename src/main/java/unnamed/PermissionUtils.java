/*
 * Static pass-through to Activity.shouldShowRequestPermissionRationale for the given permission.
 */
package unnamed;

import android.app.Activity;

public abstract class PermissionUtils {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
