/*
 * Runnable that writes a formatted time into the beeping screen's current-time label; because it
 * sets text on a view, it has to be run on the UI thread.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEBeepingActivity;

/**
 * Shows the beeping screen's play position (index 3) in its current-time label.
 */
public final class ValueUpdateRunnable implements Runnable {
    public final AEBeepingActivity activity;
    public final double seconds;
    public final int index;

    public ValueUpdateRunnable(AEBeepingActivity activity, double seconds, int index) {
        this.activity = activity;
        this.seconds = seconds;
        this.index = index;
    }

    @Override
    public void run() {
        // TextFormat.format turns the stored seconds into the label text each time the runnable
        // runs.
        activity.currentTimeView.setText(TextFormat.format(seconds));
    }
}
