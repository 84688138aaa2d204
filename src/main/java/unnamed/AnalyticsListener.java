package unnamed;

import android.content.Context;

/**
 * An analytics back end that receives named events: category, label, whether it is a page view,
 * and optional extra data.
 */
public interface AnalyticsListener {
    void onEvent(Context context, String category, String label, boolean pageView, Object extra);
}
