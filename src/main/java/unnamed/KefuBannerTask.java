/*
 * Shows the customer-service screen's banner in its ad container when run.
 */
package unnamed;

import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

/**
 * Shows the customer-service screen's banner (kind 0) once the screen has settled.
 */
public final class KefuBannerTask implements Runnable {
    public final UnifyKefuActivity activity;
    public final int kind;

    public KefuBannerTask(UnifyKefuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The task may run after the screen has begun closing; the banner is skipped then.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showBanner(activity.adContainer);
        }
    }
}
