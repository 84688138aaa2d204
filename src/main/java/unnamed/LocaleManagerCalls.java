/*
 * Casts an untyped locale service object to the platform LocaleManager to read or replace the
 * app's own locales. Callers must pass a real LocaleManager on API 33 or later.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Calls on the platform LocaleManager (API 33 and up).
 */
public final class LocaleManagerCalls {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
