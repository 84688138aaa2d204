package unnamed;

import java.util.Locale;

/**
 * Message formatting of the index checks.
 */
public final class OggUtil {
    private OggUtil() {
    }

    public static String format(String template, Object... args) {
        return String.format(Locale.US, template.replace("%s", "%s"), args);
    }
}
