package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text helpers of the log upload: blank checks and the base64 form the upload carries.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
