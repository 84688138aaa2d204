package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioRecordingActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Jobs of the recording screen: 0 shows the ads, 1 starts or stops a recording, 2 refreshes the
 * recording time (it schedules itself again each second). As the snackbar action after a
 * recording is saved (action 3) it opens the records for VIP users or when record_after_done is
 * set, and closes the screen.
 */
public final class UiTaskRunnable implements Runnable, View.OnClickListener {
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
            default:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
        }
    }

    @Override
    public final void onClick(View v) {
        run();
    }
}
