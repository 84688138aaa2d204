package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * The analytics trackers that take part in the app; rebuilt from the config at start-up.
 */
public final class TrackerRegistry {
    public static TrackerRegistry instance;
    public ArrayList items;

    /** Initialises every registered tracker with the config. */
    public void init(Context context, JSONObject config) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            ((MatomoTracker) item).init(context, config);
        }
    }
}
