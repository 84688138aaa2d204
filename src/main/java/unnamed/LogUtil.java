package unnamed;

import android.util.Log;

/**
 * Warnings of the subtitle parsers.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
