/*
 * Wraps a context for package manager lookups; of builds a fresh wrapper on each call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Package manager calls for a context.
 */
public final class AppWrappers {
    public final Context context;

    public AppWrappers(Context context) {
        this.context = context;
    }

    public static AppWrappers of(Context context) {
        return new AppWrappers(context);
    }

    /**
     * Takes flags before the package name, reversing getApplicationInfo's order; an unknown
     * package throws NameNotFoundException.
     */
    public ApplicationInfo applicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
