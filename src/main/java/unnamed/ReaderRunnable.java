package unnamed;

import com.garrolix.libs.android.plugins.activity.AdTxtReaderActivity;

/**
 * Ads of the reader screen: 0 an interstitial at the next resume, 1 an interstitial now.
 */
public final class ReaderRunnable implements Runnable {
    public final AdTxtReaderActivity activity;
    public final int kind;

    public ReaderRunnable(AdTxtReaderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            activity.showInterstitialNextResume();
        } else {
            activity.showInterstitial();
        }
    }
}
