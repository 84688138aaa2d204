package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission check that works on every API level.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
