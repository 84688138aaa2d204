/*
 * Receives the load and render results of a CSJ splash ad request and reports each failure to the
 * AdCallback with code 15. On a successful load with a non-null ad, it installs a
 * SplashAdCallback2 on the ad and shows it in the container. It does so only when a container
 * exists and the activity is neither finishing nor destroyed; otherwise it also finishes with 15.
 * A successful render calls trackEvent with an empty string.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Splash ad listener
 */
public final class SplashAdListener implements TTAdNative.CSJSplashAdListener {
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public SplashAdListener(BytedanceAdPlugin plugin, AdCallback callback, Activity activity, ViewGroup container) {
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        ExceptionHandlerHolder handler = BytedanceAdPlugin.handler;
        int errorCode = error.getCode();
        error.getMsg();
        handler.getClass();

        callback.onFinish(15);
    }

    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
        AdCallback callback = this.callback;
        if (ad == null) {
            BytedanceAdPlugin.handler.getClass();
            callback.onFinish(15);
            return;
        }

        ad.setSplashAdListener(new SplashAdCallback2(this, activity, callback, container));
        // id is 1 when the activity is finishing or destroyed. With a null container or with id 1,
        // the ad is not shown and onFinish(15) runs instead.
        int id = activity.isFinishing() || activity.isDestroyed() ? 1 : 0;
        if (container != null && id == 0) {
            // The container's existing children are removed before the splash view is shown in it.
            container.removeAllViews();
            ad.showSplashView(container);
        } else {
            callback.onFinish(15);
        }
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        ExceptionHandlerHolder handler = BytedanceAdPlugin.handler;
        int code = error.getCode();
        error.getMsg();
        handler.getClass();

        callback.onFinish(15);
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        BytedanceAdPlugin.handler.getClass();
        BytedanceAdPlugin.trackEvent(activity, "");

        AdCallback.instance.getClass();
    }
}
