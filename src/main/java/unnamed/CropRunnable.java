package unnamed;

import com.garrolix.aextrator.activity.AECropActivity;

/**
 * Steps of the crop screen: 1 refreshes the range labels, 2 shows the length and selects the
 * whole file, 3 reads the waveform, 4 probes the file, 5 pauses the preview.
 */
public final class CropRunnable implements Runnable {
    public final AECropActivity activity;
    public final int index;

    public CropRunnable(AECropActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        AECropActivity activity = this.activity;
        switch (index) {
            case 1:
                activity.updateTimeLabels();
                break;
            case 2:
                activity.allTimeView.setText(TextFormat.format(activity.totalDuration));
                activity.startRatio = 0;
                activity.endRatio = 1;
                activity.updateTimeLabels();
                break;
            case 3:
                activity.decodeHelper.loadWaveform(activity.filePath, activity.totalDuration / Math.max(1, activity.waveView.getWidth()));
                break;
            case 4:
                activity.decodeHelper.load(activity.filePath);
                break;
            default:
                if (activity.player != null) {
                    activity.player.pause();
                }
                break;
        }
    }
}
