/*
 * Turns a tag string into a platform LocaleList, passing null on as an empty string.
 */
package unnamed;

import android.os.LocaleList;

/**
 * Builds platform locale lists.
 */
public final class LocaleListCalls {
    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags == null ? "" : tags);
    }
}
