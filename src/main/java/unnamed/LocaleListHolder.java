package unnamed;

import android.os.LocaleList;

/**
 * The app's per-app locales as read by the settings screen; EMPTY when none are set.
 */
public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = new LocaleListHolder(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListWrapper impl;

    public LocaleListHolder(LocaleListWrapper impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListHolder && impl.equals(((LocaleListHolder) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
