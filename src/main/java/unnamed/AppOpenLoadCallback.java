package unnamed;

import com.garrolix.libs.android.plugins.ad.AdmobAd;

/**
 * Result of an app-open ad load: the loaded ad is kept for the next interstitial slot; either way
 * the next load may start.
 */
public final class AppOpenLoadCallback extends AdLoadCallbackBase {
    public final AdmobAd ad;

    public AppOpenLoadCallback(AdmobAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Object loaded) {
        ad.appOpenAd = (vy3) loaded;
        ad.rewardLoading = false;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        ad.appOpenAd = null;
        ad.rewardLoading = false;
    }
}
