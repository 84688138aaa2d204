package unnamed;

import com.garrolix.aextrator.activity.AEAudioSplitActivity;

/**
 * Jobs of the split screen: 0 stops the player when the screen goes away, 1 shows the total time,
 * 2 and 3 redraw the waveform and the split hint, 4 shows the ads, 5 loads the file once the
 * waveform view has its size.
 */
public final class UiRunnable2 implements Runnable {
    public final AEAudioSplitActivity activity;
    public final int action;

    public UiRunnable2(AEAudioSplitActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (activity.player != null) {
                    activity.player.pause();
                }
                return;
            case 1:
                activity.totalTimeView.setText(TextFormat.format(activity.totalDuration));
                return;
            case 4:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                return;
            case 5:
                activity.taskManager.loadFile(activity.filePath);
                return;
            default:
                activity.updateSplitHint();
        }
    }
}
