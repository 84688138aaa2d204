package unnamed;

import android.app.Activity;

/**
 * An analytics plugin told about each screen that is created.
 */
public interface AnalyticsPlugin {
    void onCreate(Activity activity, String simpleName, String className);
}
