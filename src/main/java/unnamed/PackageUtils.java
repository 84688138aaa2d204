package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package lookups of the QQ SDK glue.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static boolean isQqInstalled(Context context) {
        return getPackageInfo(context, "com.tencent.mobileqq") != null;
    }

    /**
     * The installed package, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares the package's version name with the version, part by part: negative when older,
     * 0 when equal, positive when newer. A missing package counts as older.
     */
    public static int compareVersion(PackageInfo info, String version) {
        if (info == null || info.versionName == null) {
            return -1;
        }
        String[] installed = info.versionName.split("\\.");
        String[] wanted = version.split("\\.");
        for (int i = 0; i < Math.max(installed.length, wanted.length); i++) {
            int a = i < installed.length ? parsePart(installed[i]) : 0;
            int b = i < wanted.length ? parsePart(wanted[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The installed APK, where an OEM channel id may be stored.
     */
    public static String getChannelFilePath(Activity activity) {
        return activity.getApplicationInfo().sourceDir;
    }
}
