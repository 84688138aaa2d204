/*
 * Receives native express ad callbacks, logs a tag for each event through Logger3.reportLoading
 * with the stored context, and forwards per-view events to the listener that listenerMap holds for
 * that view. Load and no-ad events are not forwarded, and onADLoaded only keeps the list. Outside
 * code assigns the fields, and listenerMap must be set before any per-view callback, because a
 * null map throws on the first lookup.
 */
package unnamed;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

public abstract class ExpressAdListenerAdapter extends ExpressAdCallback {
    public Context context;
    /**
     * Ad views from the latest onADLoaded call. Each call replaces the previous list.
     */
    public List loadedAds;
    /**
     * Keys are ad views and values are the listeners to forward to. A view with no entry is logged
     * but not forwarded.
     */
    public HashMap listenerMap;

    @Override
    public final void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger3.reportLoading(this.context, "nea-click");
        // The HashMap lookup uses the view's equals and hashCode, so the view passed here must
        // match a key stored earlier.
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = (NativeExpressAD.NativeExpressADListener) this.listenerMap.get(nativeExpressADView);
        if (nativeExpressADListener != null) {
            nativeExpressADListener.onADClicked(nativeExpressADView);
        }
    }

    @Override
    public final void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger3.reportLoading(this.context, "nea-close");
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = (NativeExpressAD.NativeExpressADListener) this.listenerMap.get(nativeExpressADView);
        if (nativeExpressADListener != null) {
            nativeExpressADListener.onADClosed(nativeExpressADView);
        }
    }

    @Override
    public final void onADExposure(NativeExpressADView nativeExpressADView) {
        // Exposure, left-application, no-ad and render-success log an empty tag. Click, close,
        // loaded and render-fail log named tags.
        Logger3.reportLoading(this.context, "");
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = (NativeExpressAD.NativeExpressADListener) this.listenerMap.get(nativeExpressADView);
        if (nativeExpressADListener != null) {
            nativeExpressADListener.onADExposure(nativeExpressADView);
        }
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger3.reportLoading(this.context, "");
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = (NativeExpressAD.NativeExpressADListener) this.listenerMap.get(nativeExpressADView);
        if (nativeExpressADListener != null) {
            nativeExpressADListener.onADLeftApplication(nativeExpressADView);
        }
    }

    @Override
    public void onADLoaded(List list) {
        this.loadedAds = list;
        Logger3.reportLoading(this.context, "nea-loaded");
    }

    @Override
    public final void onNoAD(AdError adError) {
        Logger3.reportLoading(this.context, "");
    }

    @Override
    public final void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger3.reportLoading(this.context, "nea-rfaild");
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = (NativeExpressAD.NativeExpressADListener) this.listenerMap.get(nativeExpressADView);
        if (nativeExpressADListener != null) {
            nativeExpressADListener.onRenderFail(nativeExpressADView);
        }
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger3.reportLoading(this.context, "");
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = (NativeExpressAD.NativeExpressADListener) this.listenerMap.get(nativeExpressADView);
        if (nativeExpressADListener != null) {
            nativeExpressADListener.onRenderSuccess(nativeExpressADView);
        }
    }
}
