package unnamed;

import android.util.Log;

/**
 * Log messages that end in a number.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** Logs message followed by value as a warning under tag. */
    public static void warnWithValue(StringBuilder builder, String message, int value, String tag) {
        Log.w(tag, builder.append(message).append(value).toString());
    }
}
