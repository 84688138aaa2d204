package unnamed;

import com.garrolix.aextrator.activity.AEVocalActivity;

/**
 * Posted by the vocal screen's OK button (index 7): starts the export checks.
 */
public final class VocalRunnable implements Runnable {
    public final AEVocalActivity activity;
    public final int index;

    public VocalRunnable(AEVocalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AEVocalActivity.startExtract(activity);
    }
}
