package unnamed;

import android.util.Log;

/**
 * Error log of the player.
 */
public final class PlayerLog {
    private PlayerLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Player", message, error);
    }
}
