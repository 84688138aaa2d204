package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the SDK's daily log files.
 */
public final class LogFileReader {
    public static final OpenSdkSession template = new OpenSdkSession(new StateTable(), new long[10], 27, false);

    private LogFileReader() {
    }

    /**
     * The text of the log file, or "" when it cannot be read.
     */
    public static String readFile(String dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
