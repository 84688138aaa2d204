/*
 * Turns native express ad events into report keys built from a placement prefix and an event word;
 * for example, kind 1 with an exposure reports "crsl-show". Closing an ad takes its view off the
 * screen and destroys it.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Reports the events of a GDT native ad under its placement: kind 0 flow, 1 carousel, 2 area. A
 * closed ad is removed from its container.
 */
public final class NativeAdCallback extends ExpressAdCallback {
    public final int kind;

    public NativeAdCallback(int kind) {
        this.kind = kind;
    }

    private String prefix() {
        // Any kind other than 0 or 1 falls through to the area prefix.
        switch (kind) {
            case 0:
                return "flw-";
            case 1:
                return "crsl-";
            default:
                return "area-";
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        // NativeAdListener.onNoAD calls onRenderFail with null, so the view is checked before its
        // context is read.
        if (view != null) {
            Logger3.reportLoading(view.getContext(), prefix() + "no");
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        Logger3.reportLoading(view.getContext(), prefix() + "show");
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        Logger3.reportLoading(view.getContext(), prefix() + "click");
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // Detaching first takes the ad off the screen; destroy then releases the view whether or
        // not it had a parent.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        view.destroy();
    }
}
