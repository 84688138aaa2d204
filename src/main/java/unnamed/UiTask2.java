package unnamed;

import com.garrolix.aextrator.activity.AEAudioSegmentationActivity;

/**
 * UI jobs of the segmentation screen: 0 fits the preview to the surface, 1 shows the ads, 3 (file
 * loaded) fits the preview and updates the split hint.
 */
public final class UiTask2 implements Runnable {
    public final AEAudioSegmentationActivity activity;
    public final int action;

    public UiTask2(AEAudioSegmentationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.updateCropRect();
                return;
            case 1:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                return;
            default:
                activity.updateCropRect();
                activity.updateSplitHint();
        }
    }
}
