/*
 * Reads and builds billing Bundles under fixed keys and writes to the Android log. errorBundle
 * writes RESPONSE_CODE and DEBUG_MESSAGE, the same keys that getResponseCode and getDebugMessage
 * read back.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * Bundle helpers and logging of the billing client.
 */
public final class BillingSupport {
    private BillingSupport() {
    }

    public static Bundle buildExtras(String libraryVersion, String appId, List products, VivoRomInfo info, Bundle extraParams) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        if (appId != null) {
            bundle.putString("accountName", appId);
        }
        if (extraParams != null) {
            // extraParams is copied last, so any of its keys, even playBillingLibraryVersion or
            // accountName, replace the values set above.
            bundle.putAll(extraParams);
        }
        return bundle;
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        Object code = bundle.get("RESPONSE_CODE");
        // A bundle with no code counts as 0, the OK code.
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        Log.w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        // A code of the wrong type is logged and reported as 6, the same code as NULL_RESPONSE.
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        Object message = bundle.get("DEBUG_MESSAGE");
        // A missing message becomes an empty string; any other value goes through toString.
        return message == null ? "" : message.toString();
    }

    public static Bundle errorBundle(BillingOutcome outcome, int reason) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", outcome.responseCode);
        bundle.putString("DEBUG_MESSAGE", outcome.debugMessage);
        // LOG_REASON carries the caller's reason number next to the outcome.
        bundle.putInt("LOG_REASON", reason);
        return bundle;
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
