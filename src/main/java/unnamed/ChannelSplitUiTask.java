package unnamed;

import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;

/**
 * UI jobs of the channel split screen: 0 fits the preview to the surface, 1 shows the ads, any
 * other value also describes the loaded file's channel layout.
 */
public final class ChannelSplitUiTask implements Runnable {
    public final int action;
    public final AEAudioChannelSplitActivity activity;

    public ChannelSplitUiTask(AEAudioChannelSplitActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.computeDisplayRect();
                return;
            case 1:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                return;
            default:
                activity.computeDisplayRect();
                activity.updateChannelText();
        }
    }
}
