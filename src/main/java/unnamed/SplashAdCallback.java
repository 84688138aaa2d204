/*
 * Handles the outcome of a splash ad load. Each callback logs an event and removes the pending
 * timeout runnable from the handler. It then tries to claim the shared navigated flag, so that
 * among everyone holding that flag the outcome is acted on at most once.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SplashAdCallback extends AdLoadCallbackBase {
    public final Activity activity;
    public final Handler handler;
    public final UiTask timeoutRunnable;
    public final AtomicBoolean navigated;
    public final SplashListener listener;
    public final AdCallback fallbackAction;

    public SplashAdCallback(AdmobAd admobAd, Activity activity, Handler handler, UiTask timeoutRunnable, AtomicBoolean navigated, SplashListener listener, AdCallback fallbackAction) {
        this.activity = activity;
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
        this.navigated = navigated;
        this.listener = listener;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        Activity activity = this.activity;
        AdmobAd.logEvent(activity.getApplicationContext(), "splash-loading-failed");
        handler.removeCallbacks(timeoutRunnable);
        // Losing the compare-and-set means another path already moved on, so the fallback is not
        // run.
        if (!navigated.compareAndSet(false, true)) return;
        activity.runOnUiThread(new AdFailureTask(this, fallbackAction, 0));
    }

    @Override
    public final void onAdLoaded(Object arg) {
        SplashAd ad = (SplashAd) arg;
        Activity activity = this.activity;
        AdmobAd.logEvent(activity.getApplicationContext(), "splash-loaded");
        handler.removeCallbacks(timeoutRunnable);
        // Only the winner shows the loaded ad on the UI thread with the listener. An ad that loads
        // after the flag is taken is not shown.
        if (navigated.compareAndSet(false, true)) {
            activity.runOnUiThread(new BackgroundTask2(3, activity, ad, listener));
        } else {
            AdmobAd.lock.getClass();
        }
    }
}
