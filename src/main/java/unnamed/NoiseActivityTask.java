/*
 * Runs one of five actions on an AENoiseActivity, chosen by the code given at construction. Code 0
 * shows the banner and area ads, 1 refreshes the controls, 2 pauses the player if there is one, 3
 * loads audio from the stored input path, and any other code starts processing.
 */
package unnamed;

import com.garrolix.aextrator.activity.AENoiseActivity;
import com.garrolix.media.XgmPlayer;

public final class NoiseActivityTask implements Runnable {

    public final int action;
    public final AENoiseActivity activity;

    public NoiseActivityTask(AENoiseActivity noiseActivity, int i) {
        this.action = i;
        this.activity = noiseActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AENoiseActivity noiseActivity = this.activity;
                noiseActivity.showBanner(noiseActivity.adContainer);
                noiseActivity.showAreaAd(noiseActivity.areaAdContainer);
                return;
            case 1:
                AENoiseActivity noiseActivity2 = this.activity;
                String str = AENoiseActivity.scriptTemplate;
                noiseActivity2.refreshControls();
                return;
            case 2:
                AENoiseActivity noiseActivity3 = this.activity;
                XgmPlayer player = noiseActivity3.player;
                // A null player makes this action do nothing.
                if (player != null) {
                    player.pause();
                    return;
                }
                return;
            case 3:
                AENoiseActivity noiseActivity4 = this.activity;
                // Loads whatever inputPath holds when the task runs, not when it was created.
                noiseActivity4.audioLoader.load(noiseActivity4.inputPath);
                return;
            default:
                // Processing starts through a static method that takes the activity as its
                // argument.
                AENoiseActivity.startProcessing(this.activity);
                return;
        }
    }
}
