package unnamed;

import android.os.LocaleList;

/**
 * The app's per-app locales as read by the home screen; EMPTY when none are set.
 */
public final class AppLocaleList {
    public static final AppLocaleList EMPTY = new AppLocaleList(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));

    public final PlatformLocaleList impl;

    public AppLocaleList(PlatformLocaleList impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppLocaleList && impl.localeList.equals(((AppLocaleList) other).impl.localeList);
    }

    @Override
    public int hashCode() {
        return impl.localeList.hashCode();
    }
}
