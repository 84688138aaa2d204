package unnamed;

import android.os.LocaleList;

/**
 * Holds a platform LocaleList for AppLocaleList.
 */
public final class PlatformLocaleList {
    public final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }
}
