/*
 * Handles a Bytedance express banner request: every outcome is tracked as an event, and on success
 * the first returned ad is given an interaction listener tied to the activity and container, then
 * rendered.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Gets the banner load result: the first banner is rendered and then shown by BannerAdListener.
 */
public final class BannerLoadListener implements TTAdNative.NativeExpressAdListener, BannerHost {
    public final BytedanceAdPlugin plugin;
    public final Activity activity;
    public final ViewGroup container;

    public BannerLoadListener(BytedanceAdPlugin plugin, Activity activity, ViewGroup container) {
        this.plugin = plugin;
        this.activity = activity;
        this.container = container;
    }

    public void onError(int code, String message) {
        BytedanceAdPlugin.trackEvent(activity, "bnr-no");
    }

    public void onNativeExpressAdLoad(List ads) {
        // A null or empty list is treated like an error and tracked as bnr-no, so no cast or
        // render is attempted.
        if (ads == null || ads.isEmpty()) {
            BytedanceAdPlugin.trackEvent(activity, "bnr-no");
            return;
        }
        BytedanceAdPlugin.trackEvent(activity, "bnr-loaded");
        // Any ads after the first are ignored.
        TTNativeExpressAd ad = (TTNativeExpressAd) ads.get(0);
        // Banners rotate every 30 seconds.
        ad.setSlideIntervalTime(30000);
        // The listener is attached before render() so that it is in place when rendering reports
        // back.
        ad.setExpressInteractionListener(new BannerAdListener(this, activity, container));
        ad.render();
    }
}
