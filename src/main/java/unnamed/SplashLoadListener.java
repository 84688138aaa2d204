package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Shows the splash ad in the container once it has loaded, and SplashAdCallback2 hears how it
 * ends; any failure ends the splash through the callback with code 15, the code loadSplash uses
 * for a missing container.
 */
public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final BytedanceAdPlugin plugin;
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public SplashLoadListener(BytedanceAdPlugin plugin, AdCallback callback, Activity activity, ViewGroup container) {
        this.plugin = plugin;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    public void onSplashLoadFail(CSJAdError error) {
        BytedanceAdPlugin.trackEvent(activity, "spl-no");
        callback.onFailed(15);
    }

    public void onSplashLoadSuccess(CSJSplashAd ad) {
        if (ad == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onFailed(15);
            return;
        }
        BytedanceAdPlugin.trackEvent(activity, "spl-loaded");
        ad.setSplashAdListener(new SplashAdCallback2(this, activity, callback, container));
        container.removeAllViews();
        ad.showSplashView(container);
    }

    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        BytedanceAdPlugin.trackEvent(activity, "spl-no");
        callback.onFailed(15);
    }

    public void onSplashRenderSuccess(CSJSplashAd ad) {
        BytedanceAdPlugin.trackEvent(activity, "spl-show");
    }
}
