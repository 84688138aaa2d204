package unnamed;

import com.garrolix.aextrator.activity.AEAudioToMidiActivity;

/**
 * UI jobs of the audio-to-MIDI screen: 0 shows the ads; 1 and 3 (file loaded) fit the preview to
 * the surface.
 */
public final class UpdateTask implements Runnable {
    public final AEAudioToMidiActivity activity;
    public final int action;

    public UpdateTask(AEAudioToMidiActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 0) {
            activity.showBanner(activity.adContainer);
            activity.showAreaAd(activity.areaAdContainer);
        } else {
            activity.updateVideoRect();
        }
    }
}
