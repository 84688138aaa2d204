/*
 * Posted to the UI thread to put a play position into the fade screen's current-time label. The
 * seconds go through TextFormat.format before they are shown.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEFadeActivity;

/**
 * Shows the fade screen's play position (index 6) in its current-time label.
 */
public final class ProgressTask implements Runnable {
    public final AEFadeActivity activity;
    public final double seconds;
    public final int index;

    public ProgressTask(AEFadeActivity activity, double seconds, int index) {
        this.activity = activity;
        this.seconds = seconds;
        this.index = index;
    }

    @Override
    public void run() {
        activity.currentTimeView.setText(TextFormat.format(seconds));
    }
}
