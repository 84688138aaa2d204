/*
 * Opens the text reader's private SharedPreferences file "txt_reader_settings" for the given
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The text reader's settings.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("txt_reader_settings", Context.MODE_PRIVATE);
    }
}
