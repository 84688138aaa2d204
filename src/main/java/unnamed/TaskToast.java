/*
 * Shows a play position in the volume screen's current-time label, formatted by TextFormat.format:
 * 12.5 shows "12.5" and 3.0 shows "3".
 */
package unnamed;

import com.garrolix.aextrator.activity.AEVolumeActivity;

/**
 * Shows the volume screen's play position (index 12) in its current-time label.
 */
public final class TaskToast implements Runnable {
    public final AEVolumeActivity activity;
    public final double seconds;
    public final int index;

    public TaskToast(AEVolumeActivity activity, double seconds, int index) {
        this.activity = activity;
        this.seconds = seconds;
        this.index = index;
    }

    @Override
    public void run() {
        // This touches a view, so the runnable has to run on the main thread.
        activity.currentTimeView.setText(TextFormat.format(seconds));
    }
}
