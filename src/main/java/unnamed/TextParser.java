package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds links in shared text.
 */
public final class TextParser {
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+", Pattern.CASE_INSENSITIVE);

    private TextParser() {
    }

    /** The first http(s) link in the text, or null. */
    public static String extract(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
