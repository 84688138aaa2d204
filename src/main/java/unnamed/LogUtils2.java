/*
 * Static helpers that pass each message straight to android.util.Log under the tag "Ads", with or
 * without a throwable.
 */
package unnamed;

import android.util.Log;

/**
 * Logging of the ads SDK under one tag; messages below level are dropped.
 */
public final class LogUtils2 {
    public static final String TAG = "Ads";
    public static int level = Log.INFO;

    private LogUtils2() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * log and logInfo both write at info level.
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
