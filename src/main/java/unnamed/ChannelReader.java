package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel id stored in the comment of an APK's zip end record; "" when there is none.
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static String readChannel(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            if (length < 22) {
                return "";
            }
            // The end record is 22 bytes plus the comment; its last two fixed bytes give the
            // comment length.
            file.seek(length - 2);
            int commentLength = file.read() | file.read() << 8;
            if (commentLength <= 0 || commentLength > length - 22) {
                return "";
            }
            byte[] comment = new byte[commentLength];
            file.seek(length - commentLength);
            file.readFully(comment);
            String text = new String(comment, StandardCharsets.UTF_8).trim();
            return text.startsWith("channelNo=") ? text.substring("channelNo=".length()) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
