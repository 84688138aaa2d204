/*
 * Records the outcome of an AdMob banner load as an analytics event for the activity given at
 * construction: bnr-loaded on success, bnr-loading-failed on failure.
 */
package unnamed;

import android.app.Activity;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

/**
 * Logs how a banner load ended.
 */
public final class BannerListener extends AdLoadCallbackBase {
    public final AdmobAd ad;
    public final Activity activity;

    public BannerListener(AdmobAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object loaded) {
        AdmobAd.logEvent(activity, "bnr-loaded");
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        AdmobAd.logEvent(activity, "bnr-loading-failed");
    }
}
