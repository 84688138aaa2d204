package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the library screens, kept in the app's default preferences file.
 */
public final class AUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
