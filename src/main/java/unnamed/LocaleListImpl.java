package unnamed;

import android.os.LocaleList;

/**
 * Holds a platform LocaleList for LocaleListWrapper.
 */
public final class LocaleListImpl {
    public final LocaleList list;

    public LocaleListImpl(LocaleList list) {
        this.list = list;
    }
}
