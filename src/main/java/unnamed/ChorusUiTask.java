package unnamed;

import com.garrolix.aextrator.activity.AEAudioChorusActivity;

/**
 * UI jobs of the chorus screen: 1 shows the ads; 0 and 3 (file loaded) fit the preview to the
 * surface.
 */
public final class ChorusUiTask implements Runnable {
    public final int action;
    public final AEAudioChorusActivity activity;

    public ChorusUiTask(AEAudioChorusActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (action == 1) {
            activity.showBanner(activity.adContainer);
            activity.showAreaAd(activity.areaAdContainer);
        } else {
            activity.computeDisplayRect();
        }
    }
}
