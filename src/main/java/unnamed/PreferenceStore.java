package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the ad SDK's publisher privacy options.
 */
public class PreferenceStore {

    /** The shared store, created on first use. */
    public static PreferenceStore sharedInstance;

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("publisher_privacy_options", Context.MODE_PRIVATE);
    }

    /** The value comes before the key. */
    public void putBoolean(boolean value, String key) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
