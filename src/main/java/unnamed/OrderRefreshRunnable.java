package unnamed;

import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;

/**
 * Ads of the orders screen once it has settled: 0 the list footer ad, 1 an interstitial.
 */
public final class OrderRefreshRunnable implements Runnable {
    public final UnifyOrderActivity activity;
    public final int kind;

    public OrderRefreshRunnable(UnifyOrderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            activity.showFlowAd(activity.footerLayout);
        } else {
            activity.showInterstitial();
        }
    }
}
