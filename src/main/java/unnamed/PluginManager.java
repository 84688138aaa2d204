package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * The plugin library's view of analytics: registered plugins, screen resume and pause, events and
 * check points. Events and pauses go to AnalyticsTracker, points through checkPoint's renaming.
 */
public final class PluginManager {
    private static PluginManager instance = null;

    public final ArrayList<Plugin> plugins = new ArrayList<>();

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void onResume(Activity activity) {
        AnalyticsTracker.getInstance().onResume();
    }

    public void onPause(Activity activity) {
        AnalyticsTracker.getInstance().onPause();
    }

    public void onEvent(Context context, String name) {
        AnalyticsTracker.getInstance().trackClick(context, name);
    }

    public void handlePoint(Activity activity, String point) {
        FileActivityBase.checkPoint(activity, point);
    }
}
