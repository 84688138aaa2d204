/*
 * Turns each callback of the carousel express ads into one tracked event for the held activity:
 * click, show, render failure or render success. The view, type, size, message and code arguments
 * are not used.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Reports clicks, impressions and failures of the carousel native ads.
 */
public final class CarouselAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Kept but never read by these callbacks; the tracking calls are static.
     */
    public final BytedanceAdPlugin plugin;
    public final Activity activity;

    public CarouselAdListener(BytedanceAdPlugin plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }

    public void onAdClicked(View view, int type) {
        BytedanceAdPlugin.trackEvent(activity, "crsl-click");
    }

    public void onAdShow(View view, int type) {
        BytedanceAdPlugin.trackEvent(activity, "crsl-show");
    }

    public void onRenderFail(View view, String message, int code) {
        BytedanceAdPlugin.trackEvent(activity, "crsl-no");
    }

    public void onRenderSuccess(View view, float width, float height) {
        BytedanceAdPlugin.trackEvent(activity, "crsl-loaded");
    }
}
