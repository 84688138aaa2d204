package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Screen and checkpoint analytics; everything goes to the app's {@link AnalyticsTracker}.
 */
public final class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    /** Records a named checkpoint (mapped through the events config like other checkpoints). */
    public static void checkPoint(Context context, String point) {
        FileActivityBase.checkPoint(context, point);
    }

    public void trackPoint(Context context, String point) {
        checkPoint(context, point);
    }

    public void onResume(Activity activity) {
        AnalyticsTracker.getInstance().trackPage(activity, String.valueOf(activity.getTitle()));
    }

    public void onPause(Activity activity) {
        AnalyticsTracker.getInstance().onPause();
    }
}
