/*
 * Static helpers that hand each message straight to android.util.Log under the tag "Ads", one
 * method per level.
 */
package unnamed;

import android.util.Log;

/**
 * Logging under one tag.
 */
public final class Log2 {
    public static final String TAG = "Ads";

    private Log2() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    /**
     * Writes at info level, just as info does.
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /**
     * Writes at error level with the throwable's stack trace, just as error does.
     */
    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** The lowest level logged (android.util.Log levels). */
    public static int level = Log.INFO;
}
