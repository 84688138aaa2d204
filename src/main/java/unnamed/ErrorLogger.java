package unnamed;

import android.util.Log;

/**
 * Logs errors that are otherwise ignored.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.w("ErrorLogger", error);
    }
}
