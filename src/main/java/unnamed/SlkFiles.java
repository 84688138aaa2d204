/*
 * Detects SILK v3 voice files by comparing their first bytes with the ASCII header, allowing one
 * leading 0x02 byte.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * SILK voice files.
 */
public final class SlkFiles {
    private static final byte[] HEADER = "#!SILK_V3".getBytes(StandardCharsets.US_ASCII);

    private SlkFiles() {
    }

    /** Whether the file starts with the SILK v3 header (the WeChat/QQ form has one 0x02 byte first). */
    public static boolean isSlkFile(File file) {
        // One extra byte leaves room for the optional 0x02 prefix.
        byte[] head = new byte[HEADER.length + 1];
        int read = 0;
        try (InputStream in = new FileInputStream(file)) {
            // A read may return fewer bytes than asked, so the loop fills the buffer until it is
            // full or the stream ends.
            while (read < head.length) {
                int n = in.read(head, read, head.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return false;
        }
        int offset = read > 0 && head[0] == 0x02 ? 1 : 0;
        // A file shorter than the header after any prefix, an empty one included, is not SILK.
        if (read - offset < HEADER.length) {
            return false;
        }
        for (int i = 0; i < HEADER.length; i++) {
            if (head[offset + i] != HEADER[i]) {
                return false;
            }
        }
        return true;
    }
}
