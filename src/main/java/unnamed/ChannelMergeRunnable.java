package unnamed;

import com.garrolix.aextrator.activity.AEChannelMergeActivity;

/**
 * UI steps of the channel merge screen. kind 0: show the banner and the bottom ad; 1: refresh the
 * slots after a file was picked.
 */
public class ChannelMergeRunnable implements Runnable {
    public final AEChannelMergeActivity activity;
    public final int kind;

    public ChannelMergeRunnable(AEChannelMergeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.showBanner(activity.adContainer);
            activity.showAreaAd(activity.bottomAdContainer);
        } else {
            activity.selectedChannel = -1;
            activity.refreshChannelViews();
        }
    }
}
