/*
 * Sends failure reports to the Android error log under the tag Errors.
 */
package unnamed;

import android.util.Log;

/**
 * Failure reports.
 */
public final class Errors {
    private Errors() {
    }

    public static void reportFailure(String message, Throwable throwable) {
        // The throwable's stack trace is logged along with the message.
        Log.e("Errors", message, throwable);
    }
}
