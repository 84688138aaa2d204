package unnamed;

import android.view.View;

import com.garrolix.aextrator.activity.AEAudioTagActivty;

/**
 * UI jobs of the tags screen. 0 refreshes the list and its empty hint, 1 shows the banner, 2 shows
 * an interstitial.
 */
public final class TagRunnable implements Runnable {
    public final int action;
    public final AEAudioTagActivty activity;

    public TagRunnable(AEAudioTagActivty activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.adapter.notifyDataSetChanged();
                activity.emptyTips.setVisibility(activity.getAudioItems().isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 1:
                activity.showBanner(activity.adContainer);
                return;
            default:
                activity.showInterstitial();
        }
    }
}
