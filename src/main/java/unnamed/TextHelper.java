package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text helpers.
 */
public final class TextHelper {

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /** True when no value is null or empty. */
    public static boolean allNotEmpty(String... values) {
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
