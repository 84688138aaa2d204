/*
 * Relays events of a splash ad from the Bytedance CSJ SDK to the app's AdCallback. A close reports
 * event 15 at once. A click is tracked, empties the ad's container and reports through a task
 * posted on that container one second later.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashAdCallback2 implements CSJSplashAd.SplashAdListener {
    public final Activity activity;
    public final AdCallback listener;
    public final ViewGroup container;

    public SplashAdCallback2(final SplashLoadListener loader, final Activity activity, final AdCallback listener, final ViewGroup container) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void onSplashAdClose(final CSJSplashAd csjSplashAd, final int n) {
        // The close type n is ignored, so every close reports the same code.
        this.listener.onAdEvent(15);
    }

    @Override
    public final void onSplashAdClick(final CSJSplashAd csjSplashAd) {
        BytedanceAdPlugin.trackEvent(this.activity, "spl-click");
        // Views are removed before the delayed callback, so the ad disappears at once while the
        // report waits 1000 ms in the container's message queue.
        this.container.removeAllViews();
        this.container.postDelayed(new AdCallbackTask(this, this.listener, 1), 1000L);
    }

    @Override
    public final void onSplashAdShow(final CSJSplashAd csjSplashAd) {
        BytedanceAdPlugin.trackEvent(this.activity, "");
    }
}
