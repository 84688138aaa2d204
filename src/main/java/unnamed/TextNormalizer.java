package unnamed;

import java.util.Locale;

/**
 * Trims text and puts it in lower case.
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return text == null ? null : text.trim().toLowerCase(Locale.US);
    }
}
