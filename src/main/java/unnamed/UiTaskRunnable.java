package unnamed;

import com.garrolix.aextrator.activity.AEAudioRecordingActivity;

/**
 * Jobs of the recording screen: 0 shows the ads, 1 starts or stops a recording, 2 refreshes the
 * recording time (it schedules itself again each second).
 */
public final class UiTaskRunnable implements Runnable {
    public final AEAudioRecordingActivity activity;
    public final int action;

    public UiTaskRunnable(AEAudioRecordingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.showBanner(activity.adContainer);
                activity.showAreaAd(activity.areaAdContainer);
                return;
            case 1:
                AEAudioRecordingActivity.toggleRecording(activity);
                return;
            case 2:
                activity.updateTimeText();
                return;
        }
    }
}
