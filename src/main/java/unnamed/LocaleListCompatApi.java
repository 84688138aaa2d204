package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Reads the per-app locales from the platform LocaleManager (API 33 and up).
 */
public final class LocaleListCompatApi {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
}
