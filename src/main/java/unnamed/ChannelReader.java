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
            int commentLength = -1;
            for (int n = 0; n <= Math.min(0xFFFF, length - 22) && commentLength < 0; n++) {
                file.seek(length - 22 - n);
                if (file.readInt() == 0x504b0506) {
                    file.seek(length - 2 - n);
                    if ((file.read() | file.read() << 8) == n) {
                        commentLength = n;
                    }
                }
            }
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
