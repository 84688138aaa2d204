/*
 * Listens to a unified interstitial ad and shows the ad as soon as it renders. It releases the ad
 * when the ad closes or fails to render. The caller must set activity and interstitialAd before
 * events arrive, because onRenderSuccess reads activity without a null check. All other events are
 * ignored.
 */
package unnamed;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialAdListener implements UnifiedInterstitialADListener {
    public Activity activity;
    public UnifiedInterstitialAD interstitialAd;

    @Override
    public final void onADClicked() {
    }

    @Override
    public final void onADClosed() {
        UnifiedInterstitialAD ad = interstitialAd;
        // Destroy and drop the ad so a later event cannot show it or destroy it twice;
        // onRenderFail does the same.
        if (ad != null) {
            ad.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public final void onADExposure() {
    }

    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADOpened() {
    }

    @Override
    public final void onADReceive() {
    }

    @Override
    public final void onNoAD(AdError error) {
        error.getErrorMsg();
        LOCK.getClass();
    }

    @Override
    public final void onRenderFail() {
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            ad.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public final void onRenderSuccess() {
        LOCK.getClass();

        Activity activity = this.activity;
        // Skips showing the ad into an activity that is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                UnifiedInterstitialAD ad = interstitialAd;
                if (ad != null) {
                    ad.setDownloadConfirmListener(new DownloadConfirmHandler(activity));
                    interstitialAd.show();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onVideoCached() {
    }

    public static final ExceptionHandlerHolder LOCK = new ExceptionHandlerHolder();
}
