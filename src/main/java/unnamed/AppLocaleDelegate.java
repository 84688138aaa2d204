package unnamed;

import android.os.Build;

import com.garrolix.aextrator.AEApp;

/**
 * Where the home screen finds the app locales: the platform locale service on API 33 and up, and
 * storedLocales (kept by the language picker) below that.
 */
public final class AppLocaleDelegate {
    public static AppLocaleList storedLocales = null;

    public static Object getLocaleManager() {
        if (Build.VERSION.SDK_INT < 33 || AEApp.sInstance == null) {
            return null;
        }
        return AEApp.sInstance.getSystemService("locale");
    }
}
