/*
 * Load result of a rewarded ad: on success the full-screen callback is put on the loaded ad's
 * request before it is shown, so it is in place for the showing. Each outcome is also logged as an
 * event.
 */
package unnamed;

import android.app.Activity;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

/**
 * Result of a rewarded ad load: a loaded ad is shown with the reward listener; a failed load shows
 * the error on the progress dialog helper.
 */
public final class RewardLoadCallback extends AdLoadCallbackBase {
    public final AdmobAd ad;
    public final Activity activity;
    public final ProgressDialogHelper progress;
    public final FullScreenCallback fullScreenCallback;
    public final fo5 options;
    public final MultiCallback rewardListener;

    public RewardLoadCallback(AdmobAd ad, Activity activity, ProgressDialogHelper progress, FullScreenCallback fullScreenCallback, fo5 options, MultiCallback rewardListener) {
        this.ad = ad;
        this.activity = activity;
        this.progress = progress;
        this.fullScreenCallback = fullScreenCallback;
        this.options = options;
        this.rewardListener = rewardListener;
    }

    @Override
    public void onAdLoaded(Object loaded) {
        AdmobAd.logEvent(activity.getApplicationContext(), "reward-loaded");
        AdShowTask rewarded = (AdShowTask) loaded;
        rewarded.request.loadResult = fullScreenCallback;
        // A screen that is finishing or destroyed gets no ad; the loaded ad is then dropped
        // without being shown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            rewarded.show(activity);
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        AdmobAd.logEvent(activity.getApplicationContext(), "reward-loading-failed");
        // Only the failure path touches the progress helper here; on success it is left as the
        // caller set it.
        progress.showError();
    }
}
