package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stable 64-bit fingerprints of text (FNV-1a over the UTF-8 bytes).
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static long fingerprint(String text) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hash ^= b & 0xff;
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
