package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own version as the package manager reports it.
 */
public final class AppVersion {

    /** versionName of this package, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
