/*
 * Posted to the UI thread to put a play position into the channel-split screen's current-time
 * label. The seconds go through TextFormat.format before they are shown.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEChannelSplitActivity;

/**
 * Shows the channel-split screen's play position (index 2) in its current-time label.
 */
public final class ProgressUpdate implements Runnable {
    public final AEChannelSplitActivity activity;
    public final double seconds;
    public final int index;

    public ProgressUpdate(AEChannelSplitActivity activity, double seconds, int index) {
        this.activity = activity;
        this.seconds = seconds;
        this.index = index;
    }

    @Override
    public void run() {
        activity.currentTimeView.setText(TextFormat.format(seconds));
    }
}
