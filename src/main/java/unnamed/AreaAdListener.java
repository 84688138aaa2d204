/*
 * Turns each interaction callback of an express native ad into a tracking event through
 * BytedanceAdPlugin.trackEvent, named "area-" plus what happened; nothing else changes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Reports clicks, impressions and failures of the area (in-content) native ads.
 */
public final class AreaAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BytedanceAdPlugin plugin;
    public final Activity activity;

    /**
     * Both references are kept for the ad's lifetime; the activity is the context each tracked
     * event is sent with.
     */
    public AreaAdListener(BytedanceAdPlugin plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }

    public void onAdClicked(View view, int type) {
        BytedanceAdPlugin.trackEvent(activity, "area-click");
    }

    public void onAdShow(View view, int type) {
        BytedanceAdPlugin.trackEvent(activity, "area-show");
    }

    public void onRenderFail(View view, String message, int code) {
        BytedanceAdPlugin.trackEvent(activity, "area-no");
    }

    public void onRenderSuccess(View view, float width, float height) {
        BytedanceAdPlugin.trackEvent(activity, "area-loaded");
    }
}
