/*
 * Keeps at most one preference-change handler per SharedPreferences file name, stored in listeners
 * under that name. It also holds the context, an OpenSdkSession callback and a pendingKeys list.
 * registerPreferences synchronizes on the instance, so concurrent calls for the same name create
 * only one handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PreferenceListenerRegistry {

    public final Context context;

    public final OpenSdkSession callback;

    public final HashMap listeners;

    public final ArrayList pendingKeys;


    public PreferenceListenerRegistry(Context context, OpenSdkSession callback) {

        this.listeners = new HashMap();

        this.pendingKeys = new ArrayList();

        this.context = context;

        this.callback = callback;

    }

    // Registers a change listener once per preferences file; "__default__" means the default preferences.
    public final void registerPreferences(String str) {
        synchronized (this) {
            if (!this.listeners.containsKey(str)) {
                SharedPreferences preferences;
                if (Objects.equals(str, "__default__")) {
                    preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                } else {
                    // Mode 0 is Context.MODE_PRIVATE.
                    preferences = this.context.getSharedPreferences(str, 0);
                }
                PreferenceChangeHandler handler = new PreferenceChangeHandler(this, str);
                this.listeners.put(str, handler);
                // SharedPreferences holds change listeners only weakly; the strong reference in
                // listeners keeps the handler from being garbage-collected and going silent.
                preferences.registerOnSharedPreferenceChangeListener(handler);
            }
        }

    }


}
