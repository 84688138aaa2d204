package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AEAudioSplitActivity;

/**
 * Buttons of the split screen: 1 (OK) starts the split; 0 (the "view" action after a split) opens
 * the records for VIP users or when record_after_done is set, and closes the screen.
 */
public final class SplitClickListener implements View.OnClickListener {
    public final AEAudioSplitActivity activity;
    public final int action;

    public SplitClickListener(AEAudioSplitActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action == 1) {
            AEAudioSplitActivity.splitAudio(activity);
            return;
        }
        if (activity.isVip() || activity.recordAfterDone()) {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
        activity.finish();
    }
}
