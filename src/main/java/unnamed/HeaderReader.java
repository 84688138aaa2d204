package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Checks the WEBVTT header line.
 */
public final class HeaderReader {
    private HeaderReader() {
    }

    public static void validateHeader(ByteReader input) throws HeaderFormatException {
        int start = input.position;
        String line = input.readLine(StandardCharsets.UTF_8);
        if (line == null || !line.startsWith("WEBVTT")) {
            input.setPosition(start);
            throw new HeaderFormatException("Expected WEBVTT. Got " + line);
        }
    }
}
