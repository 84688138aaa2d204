package unnamed;

import java.util.Locale;

/**
 * MIME type helpers.
 */
public final class MimeTypeUtil {
    /** The type trimmed and lower-cased; null stays null. */
    public static String normalize(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
