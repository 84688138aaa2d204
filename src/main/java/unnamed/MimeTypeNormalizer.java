package unnamed;

import java.util.Locale;

/**
 * MIME types in their usual form: trimmed and lower case.
 */
public final class MimeTypeNormalizer {
    private MimeTypeNormalizer() {
    }

    public static String normalize(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.US);
    }
}
