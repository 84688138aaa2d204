/*
 * Handles the result of a full-screen video ad request for one activity. It logs an event for an
 * error, for a load and for a show. A loaded ad is shown at once, and the cache callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Shows the interstitial (a full-screen video ad) as soon as it has loaded.
 */
public final class InterstitialLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final BytedanceAdPlugin plugin;
    public final Activity activity;

    public InterstitialLoadListener(BytedanceAdPlugin plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }

    public void onError(int code, String message) {
        BytedanceAdPlugin.trackEvent(activity, "iti-no");
    }

    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        BytedanceAdPlugin.trackEvent(activity, "iti-loaded");
        // A null ad is not shown, and neither is an ad whose activity is finishing or destroyed;
        // the "iti-loaded" event is still logged in both cases.
        if (ad != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ad.showFullScreenVideoAd(activity);
            BytedanceAdPlugin.trackEvent(activity, "iti-show");
        }
    }

    public void onFullScreenVideoCached() {
    }

    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
