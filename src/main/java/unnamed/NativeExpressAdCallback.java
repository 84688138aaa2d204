package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Handles the result of a native express ad load from the TTAdNative SDK. Both outcomes first
 * clear the owner's loading flag and log a tracking event. A failure is forwarded to the
 * interaction listener only when notifyOnFail is set. On success, each loaded ad gets a slide
 * interval, an interaction handler, a dislike handler and a render call, in that order.
 */
public final class NativeExpressAdCallback implements TTAdNative.NativeExpressAdListener {
    public final Activity activity;
    public final TTNativeExpressAd.ExpressAdInteractionListener listener;
    public final boolean notifyOnFail;
    public final ViewGroup container;
    public final ImageOptions adSlot;
    public final BytedanceAdPlugin owner;

    public NativeExpressAdCallback(BytedanceAdPlugin owner, Activity activity, TTNativeExpressAd.ExpressAdInteractionListener listener, boolean notifyOnFail, ViewGroup container, ImageOptions adSlot) {
        this.activity = activity;
        this.listener = listener;
        this.notifyOnFail = notifyOnFail;
        this.container = container;
        this.adSlot = adSlot;
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        // Cleared before anything else, so the flag drops even when the failure is not reported.
        this.owner.loading = false;

        BytedanceAdPlugin.helper.getClass();
        BytedanceAdPlugin.trackEvent(this.activity, "");

        // With notifyOnFail false, the error ends here with only the tracking event.
        if (this.notifyOnFail) {
            this.listener.onRenderFail(null, message, code);
            return;
        }
    }

    @Override
    public final void onNativeExpressAdLoad(List list) {
        this.owner.loading = false;
        Activity activity = this.activity;
        BytedanceAdPlugin.trackEvent(activity, "nea-loaded");
        TTNativeExpressAd.ExpressAdInteractionListener listener = this.listener;

        // A null or empty list counts as a failure with code -2 and an empty message, even though
        // "nea-loaded" has already been logged.
        if (list == null || list.size() <= 0) {
            if (this.notifyOnFail) {
                listener.onRenderFail(null, "", -2);
            }
            return;
        }

        BytedanceAdPlugin.helper.getClass();

        for (int i = 0; i < list.size(); i++) {
            TTNativeExpressAd ad = (TTNativeExpressAd) list.get(i);
            // Every ad in the batch gets the same interval of 30000.
            ad.setSlideIntervalTime(30000);

            ViewGroup container = this.container;
            ImageOptions adSlot = this.adSlot;
            boolean notifyOnFail = this.notifyOnFail;
            // Each handler receives the ad's index i and the shared listener, so every ad of one
            // load reports to the same listener.
            ad.setExpressInteractionListener(new ExpressAdInteractionHandler(this, activity, i, notifyOnFail, container, adSlot, listener));

            ViewGroup container1 = this.container;
            ad.setDislikeCallback(activity, new AdDislikeHandler(this, container1, ad));

            // Rendering comes last, so both handlers are in place before any render callback can
            // fire.
            ad.render();
        }
    }
}
