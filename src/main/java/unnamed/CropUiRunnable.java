package unnamed;

import com.garrolix.aextrator.activity.AEAudioCropActivity;

/**
 * UI jobs of the crop screen: 0 fits the preview to the surface, 1 (file loaded) also shows the
 * selected range.
 */
public final class CropUiRunnable implements Runnable {
    public final AEAudioCropActivity activity;
    public final int action;

    public CropUiRunnable(AEAudioCropActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        activity.updateCropRect();
        if (action == 1) {
            activity.updateTimeLabels();
        }
    }
}
