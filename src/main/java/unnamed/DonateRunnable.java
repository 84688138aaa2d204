/*
 * Runs later on the donate screen and asks it to show an interstitial at its next resume; kind is
 * stored but not read.
 */
package unnamed;

import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;

/**
 * Shows the donate screen's ads once it has settled (kind 0).
 */
public final class DonateRunnable implements Runnable {
    public final UnifyDonateActivity activity;
    public final int kind;

    public DonateRunnable(UnifyDonateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // By the time this runs the screen may already be closing or destroyed, and then nothing
        // is queued for it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showInterstitialNextResume();
        }
    }
}
