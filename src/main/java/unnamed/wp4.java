/*
 * Sends ads-code messages to the Android log under the tag "Ads": g and l as warnings with a
 * throwable, d as debug.
 */
package unnamed;

import android.util.Log;

/**
 * Logging of the ads code.
 */
public final class wp4 {
    public static void g(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void l(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }
}
