package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.garrolix.aextrator.AEApp;

/**
 * App-locale state used at start-up: the platform locale service on API 33 and up, otherwise the
 * locales stored by the language picker.
 */
public final class LocaleDelegate {
    public static LocaleListWrapper storedLocales = null;
    public static boolean startupSyncDone = false;

    public static Object localeManager() {
        if (Build.VERSION.SDK_INT < 33 || AEApp.sInstance == null) {
            return null;
        }
        return AEApp.sInstance.getSystemService("locale");
    }

    /**
     * Below API 33, applies the locales stored on disk when none were picked in this process yet.
     */
    public static void syncLocales(Context context) {
        if (Build.VERSION.SDK_INT >= 33 || storedLocales != null) {
            return;
        }
        String tags = Assertions.readLocaleTags(context);
        if (StringUtils.isNotEmpty(tags)) {
            LocaleList localeList = LocaleList.forLanguageTags(tags);
            storedLocales = new LocaleListWrapper(localeList);
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.wrap(localeList));
        }
    }
}
