package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Gets the result of a native express request of BytedanceAdPlugin. It clears the plugin's loading
 * flag, renders every ad, keeps rendered views in the plugin's cache when asked to, shows the
 * first one in the container and passes every event on to the caller's listener.
 */
public final class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final BytedanceAdPlugin plugin;
    public final Activity activity;
    public final TTNativeExpressAd.ExpressAdInteractionListener listener;
    public final boolean cacheViews;
    public final ViewGroup container;
    public final ImageOptions options;

    public NativeExpressLoadListener(BytedanceAdPlugin plugin, Activity activity, TTNativeExpressAd.ExpressAdInteractionListener listener,
            boolean cacheViews, ViewGroup container, ImageOptions options) {
        this.plugin = plugin;
        this.activity = activity;
        this.listener = listener;
        this.cacheViews = cacheViews;
        this.container = container;
        this.options = options;
    }

    public void onError(int code, String message) {
        plugin.loading = false;
        BytedanceAdPlugin.trackEvent(activity, "nea-no");
        listener.onRenderFail(null, message, code);
    }

    public void onNativeExpressAdLoad(List ads) {
        plugin.loading = false;
        if (ads == null || ads.isEmpty()) {
            BytedanceAdPlugin.trackEvent(activity, "nea-no");
            listener.onRenderFail(null, "no ad", -2);
            return;
        }
        BytedanceAdPlugin.trackEvent(activity, "nea-loaded");
        for (Object item : ads) {
            TTNativeExpressAd ad = (TTNativeExpressAd) item;
            ad.setExpressInteractionListener(new RenderListener());
            ad.render();
        }
    }

    /**
     * Puts a rendered view into the cache and, while the container is still empty, into the
     * container.
     */
    private final class RenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        public void onAdClicked(View view, int type) {
            listener.onAdClicked(view, type);
        }

        public void onAdShow(View view, int type) {
            listener.onAdShow(view, type);
        }

        public void onRenderFail(View view, String message, int code) {
            listener.onRenderFail(view, message, code);
        }

        public void onRenderSuccess(View view, float width, float height) {
            if (cacheViews) {
                plugin.cachedViews.add(view);
            }
            if (container.getChildCount() == 0 && !activity.isFinishing()) {
                container.addView(view);
            }
            listener.onRenderSuccess(view, width, height);
        }
    }
}
