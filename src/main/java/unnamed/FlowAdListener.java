/*
 * Turns each callback of a native express ad into a tracking event for the activity. Clicks become
 * "flw-click", impressions "flw-show", finished renders "flw-loaded" and failed renders "flw-no".
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Reports clicks, impressions and failures of the in-list (flow) native ads.
 */
public final class FlowAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BytedanceAdPlugin plugin;
    public final Activity activity;

    public FlowAdListener(BytedanceAdPlugin plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }

    public void onAdClicked(View view, int type) {
        BytedanceAdPlugin.trackEvent(activity, "flw-click");
    }

    public void onAdShow(View view, int type) {
        BytedanceAdPlugin.trackEvent(activity, "flw-show");
    }

    /**
     * The failure message and code are not passed on, so only the event name records the failure.
     */
    public void onRenderFail(View view, String message, int code) {
        BytedanceAdPlugin.trackEvent(activity, "flw-no");
    }

    public void onRenderSuccess(View view, float width, float height) {
        BytedanceAdPlugin.trackEvent(activity, "flw-loaded");
    }
}
