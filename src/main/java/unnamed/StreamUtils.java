package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * The charset of a text stream: from its byte-order mark, else UTF-8 when the first 64 KB
     * decode as UTF-8, else GBK. The stream is read from its current position.
     */
    public static String detectCharset(InputStream input) throws IOException {
        byte[] head = new byte[65536];
        int length = 0;
        int read;
        while (length < head.length && (read = input.read(head, length, head.length - length)) != -1) {
            length += read;
        }
        if (length >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        // A multi-byte character cut at the end of the sample is not an error.
        int end = length;
        while (end > 0 && end > length - 3 && (head[end - 1] & 0xC0) == 0x80) {
            end--;
        }
        if (end > 0 && (head[end - 1] & 0x80) != 0) {
            end--;
        }
        try {
            decoder.decode(ByteBuffer.wrap(head, 0, end));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }

    /** Copies the stream, reporting to the listener; see {@link AppUtils#copyStreamWithProgress}. */
    public static boolean copyStreamWithProgress(InputStream input, java.io.OutputStream output, sm2 listener) {
        return AppUtils.copyStreamWithProgress(input, output, listener);
    }
}
