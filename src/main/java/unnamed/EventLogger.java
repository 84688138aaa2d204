package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs analytics events of the ads SDK.
 */
public final class EventLogger {
    public static void log(Context context, String settingsId, Bundle params, TaggedHolder callback) {
        Log.i("EventLogger", settingsId + " " + params);
    }
}
