/*
 * Relays full-screen ad events to the event log, an optional AdCallback and an optional progress
 * helper. Which of the two is set depends on the public constructor used. activity must be
 * non-null, because the show and failure handlers read its application context.
 */
package unnamed;

import android.app.Activity;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

/**
 * Events of a shown full-screen ad: an interstitial (activity only), a splash (with the callback
 * that lets the screen go on) or a rewarded ad (with the progress dialog helper).
 */
public final class FullScreenCallback extends SplashListener {
    public final AdmobAd ad;
    public final AdCallback callback;
    public final Activity activity;
    public final ProgressDialogHelper progress;

    public FullScreenCallback(AdmobAd ad, Activity activity) {
        this(ad, null, activity, null);
    }

    public FullScreenCallback(AdmobAd ad, AdCallback callback, Activity activity) {
        this(ad, callback, activity, null);
    }

    public FullScreenCallback(AdmobAd ad, Activity activity, ProgressDialogHelper progress) {
        this(ad, null, activity, progress);
    }

    /**
     * The interstitial constructor leaves callback and progress null, the splash one sets
     * callback, and the rewarded one sets progress, so every handler checks them for null.
     */
    private FullScreenCallback(AdmobAd ad, AdCallback callback, Activity activity, ProgressDialogHelper progress) {
        this.ad = ad;
        this.callback = callback;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdmobAd.logEvent(activity.getApplicationContext(), "fullscreen-showed");
        if (progress != null) {
            progress.hideProgress();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (callback != null) {
            // The callback hears the finish with 0 before loadAppOpenAd is called on the ad.
            callback.onFinish(0);
        }
        ad.loadAppOpenAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdLoadError error) {
        AdmobAd.logEvent(activity.getApplicationContext(), "fullscreen-failed");
        if (callback != null) {
            // A failed show ends the callback's wait with NO_AD instead of a finish, and this path
            // starts no further ad load.
            callback.onError(AdCallback.NO_AD);
        }
        if (progress != null) {
            progress.showError();
        }
    }
}
