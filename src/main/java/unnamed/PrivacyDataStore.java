package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store for advertising-id data, kept in its own preferences file.
 */
public final class PrivacyDataStore {
    public static PrivacyDataStore lastInstance = null;

    public final SharedPreferences preferences;

    public PrivacyDataStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("privacy_data_store", Context.MODE_PRIVATE);
    }

    public void removePreference(String key) {
        preferences.edit().remove(key).apply();
    }
}
