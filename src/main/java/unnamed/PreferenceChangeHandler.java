/*
 * Reacts to SharedPreferences changes in one of four ways chosen by kind: disabling a global
 * handler, recording events on trackers, refreshing a cached preference value, or mirroring
 * watched keys into a JSONObject. target and payload hold what the chosen kind needs and are cast
 * back on each change.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceChangeHandler implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final int kind;
  public Object target;
  public final Object payload;
  /**
   * Kind 3 leaves target null; a List of watched key names must be assigned to it before any
   * change arrives, since the handler casts and queries it.
   */
  public PreferenceChangeHandler() {
    kind = 3;
    payload = new JSONObject();
  }

  public PreferenceChangeHandler(ConfigGroup g, String k) {
    kind = 0;
    g = Objects.requireNonNull(g);
    this.target = g;
    this.payload = k;
  }

  public PreferenceChangeHandler(PreferenceListenerRegistry r, String p) {
    kind = 1;
    r = Objects.requireNonNull(r);
    this.target = r;
    this.payload = p;
  }

  public PreferenceChangeHandler(String p, ContextState t) {
    kind = 2;
    this.target = t;
    this.payload = p;
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    switch (kind) {
      case 0:
        ConfigGroup g = (ConfigGroup)this.target;
        synchronized (g) {
          String k = (String)this.payload;
          // Each entry whose values under the stored name include the changed key disables the
          // global action handler; further matches repeat the same call.
          for (ConfigEntry entry : g.entries) {
            if (entry.values.containsKey(k) && entry.values.get(k).contains(key)) Globals.instance.actionHandler.getHandler().setEnabled(false);
          }
        }
        break;
      case 1:
        PreferenceListenerRegistry r = (PreferenceListenerRegistry)this.target;
        synchronized (r) {
          String p = (String)this.payload;
          for (TrackerEntry e : r.pendingKeys) {
            if (e.keys.containsKey(p) && e.keys.get(p).contains(key)) {
              OpenSdkSession s = e.owner.callback;
              Clock2 clock2 = (Clock2)s.payload;
              Objects.requireNonNull(clock2);
              long time = System.currentTimeMillis();
              EventSink sink = (EventSink)s.target;
              // Every matching tracker entry records -1 stamped with the current time.
              sink.record(-1, time);
            }
          }
        }
        break;
      case 2:
        ContextState t = (ContextState)this.target;
        String p2 = (String)this.payload;
        // Re-reads the stored preference name so the cache follows the new value.
        t.cachedValue.set(PrefsUtil.readPref(t.context, p2));
        break;
      case 3:
        if (key == null || !((List<String>)this.target).contains(key)) return;
        Object value = prefs.getAll().get(key);
        JSONObject o = (JSONObject)this.payload;
        try {
          // A removed preference reads as null and deletes the key from the mirror; JSON errors
          // are logged, not rethrown.
          if (value == null) {
            o.remove(key);
            return;
          }
          o.put(key, value);
        }
        catch (JSONException e) {
          Globals.instance.actionHandler.logError("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
        }
        break;
    }
  }
}
