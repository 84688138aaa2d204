package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset text is read and written in.
 */
public final class TextEncoding {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
