package unnamed;

import java.util.Locale;

/**
 * MIME type helpers.
 */
public final class lh1 {
    private lh1() {
    }

    /** The lower-case, trimmed MIME type, or null. */
    public static String o(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
