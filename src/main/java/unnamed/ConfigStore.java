package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored app state (agreement accepted, use counts) in the app's shared preferences, with the
 * shipped config as fallback for numbers the preferences do not hold (timeouts and the like).
 */
public final class ConfigStore {

    private static ConfigStore instance;

    public final SharedPreferences preferences;

    private ConfigStore(Context context) {
        this.preferences = MainHandlerHolder.getPreferences(context);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new ConfigStore(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return getBoolean(key, defValue != null && defValue);
    }

    /** The stored text; numbers and flags are given as text too; null when absent. */
    public String getString(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The stored number, else the shipped config's, else 0. */
    public int getInt(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
                // falls back to the config
            }
        }
        AppContext app = AppContext.instance;
        return app != null && app.config != null ? app.config.getIntValue(key) : 0;
    }

    /** Stores a number, text or flag: the value first, then the key, then commit or apply. */
    public void put(Object value, String key, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
