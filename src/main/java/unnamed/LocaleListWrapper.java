package unnamed;

import android.os.LocaleList;

/**
 * A list of app locales, made either from a LocaleListImpl or straight from a platform list;
 * impl and localeList always hold the same list.
 */
public final class LocaleListWrapper {
    public static final LocaleListWrapper EMPTY = new LocaleListWrapper(LocaleList.getEmptyLocaleList());

    public final LocaleListImpl impl;
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleListImpl impl) {
        this.impl = impl;
        this.localeList = impl.list;
    }

    public LocaleListWrapper(LocaleList localeList) {
        this.impl = new LocaleListImpl(localeList);
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListWrapper && localeList.equals(((LocaleListWrapper) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }
}
