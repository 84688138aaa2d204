/*
 * Carries a play position from the player into the concat or crop screen. The constructor used
 * decides which activity is stored, and index decides how run reads it.
 */
package unnamed;

import com.garrolix.aextrator.activity.AEConcatActivity;
import com.garrolix.aextrator.activity.AECropActivity;

/**
 * Shows a play position (seconds) on the UI thread: index 4 on the concat row being played, index
 * 5 in the crop screen's current-time label.
 */
public final class ProgressRunnable implements Runnable {
    /**
     * Held as Object because two activity types share the field; run casts it by index, so index 4
     * must come with the concat constructor.
     */
    public final Object activity;
    public final double seconds;
    public final int index;

    public ProgressRunnable(AEConcatActivity activity, double seconds, int index) {
        this.activity = activity;
        this.seconds = seconds;
        this.index = index;
    }

    public ProgressRunnable(AECropActivity activity, double seconds, int index) {
        this.activity = activity;
        this.seconds = seconds;
        this.index = index;
    }

    @Override
    public void run() {
        // Any index other than 4 is treated as the crop screen.
        if (index == 4) {
            AEConcatActivity concatActivity = (AEConcatActivity) activity;
            int current = concatActivity.currentIndex;
            // The bounds check skips the update when no row is playing (for example currentIndex
            // -1) or when the list has shrunk; seconds are truncated, so 12.9 is stored as
            // progress 12.
            if (current >= 0 && current < concatActivity.adapter.items.size()) {
                ((RankedItem) concatActivity.adapter.items.get(current)).progress = (int) seconds;
                concatActivity.adapter.notifyDataSetChanged();
            }
        } else {
            ((AECropActivity) activity).currentTimeView.setText(TextFormat.format(seconds));
        }
    }
}
