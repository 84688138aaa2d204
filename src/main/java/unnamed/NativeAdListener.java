/*
 * Receives the outcome of a native express ad request. On load it stores the list, maps the first
 * view to the default callback and shows it in the container. Later per-view events are routed
 * through listenerMap, falling back to the default callback. A closed view is dropped from both
 * loadedAds and listenerMap, so these two fields carry state from onADLoaded to the event methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Load listener of Logger3's native express ads. It keeps the loaded views for reuse, shows the
 * first one in the container and passes each view's events to the callback registered for it in
 * listenerMap.
 */
public final class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    public final Logger3 plugin;
    public final Context context;
    public final boolean area;
    public final Activity activity;
    public final ViewGroup container;
    public final ExpressAdCallback callback;
    /**
     * Replaced as a whole on each load; onADClosed removes single views from it.
     */
    public List loadedAds = new ArrayList();
    public final HashMap listenerMap = new HashMap();

    public NativeAdListener(Logger3 plugin, Context context, boolean area, Activity activity, ViewGroup container,
            ExpressAdCallback callback) {
        this.plugin = plugin;
        this.context = context;
        this.area = area;
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    /**
     * A view with no entry in the map still has its events sent, to the constructor's callback.
     */
    private ExpressAdCallback callbackFor(NativeExpressADView view) {
        ExpressAdCallback registered = (ExpressAdCallback) listenerMap.get(view);
        return registered != null ? registered : callback;
    }

    public void onADLoaded(List list) {
        // Reported before any checks, so a load is counted even when nothing gets shown.
        Logger3.reportLoading(context, "nea-loaded");
        // A null list becomes an empty one, so later calls on loadedAds, such as remove in
        // onADClosed, have a list to work on.
        loadedAds = list != null ? list : new ArrayList();
        // With no ads, no container or a finishing activity nothing is shown, though the list is
        // still kept.
        if (loadedAds.isEmpty() || container == null || activity.isFinishing()) {
            return;
        }
        NativeExpressADView view = (NativeExpressADView) loadedAds.get(0);
        // The shown view maps to the default callback, the same one callbackFor would fall back
        // to.
        listenerMap.put(view, callback);
        // Clearing first leaves this ad as the container's only child.
        container.removeAllViews();
        container.addView(view);
        view.render();
    }

    public void onNoAD(AdError adError) {
        Logger3.reportLoading(context, "nea-no");
        // The null view signals that no ad exists; a callback that reads the view must check for
        // null, as NativeAdCallback.onRenderFail does.
        callback.onRenderFail(null);
    }

    public void onRenderFail(NativeExpressADView view) {
        callbackFor(view).onRenderFail(view);
    }

    public void onRenderSuccess(NativeExpressADView view) {
        callbackFor(view).onRenderSuccess(view);
    }

    public void onADExposure(NativeExpressADView view) {
        callbackFor(view).onADExposure(view);
    }

    public void onADClicked(NativeExpressADView view) {
        callbackFor(view).onADClicked(view);
    }

    public void onADClosed(NativeExpressADView view) {
        loadedAds.remove(view);
        // The callback runs before the map entry is removed, so it still receives the view's
        // registered callback.
        callbackFor(view).onADClosed(view);
        listenerMap.remove(view);
    }

    public void onADLeftApplication(NativeExpressADView view) {
        callbackFor(view).onADLeftApplication(view);
    }
}
