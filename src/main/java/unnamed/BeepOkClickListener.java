package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioBeepingActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the beeping screens. Action 0 (the "view" action after an export) opens the records
 * for VIP users or when record_after_done is set, and closes the screen; action 1 starts the
 * export of the marked ranges.
 */
public final class BeepOkClickListener implements View.OnClickListener {
    public final int action;
    public final FileActivityBase activity;

    public BeepOkClickListener(FileActivityBase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
                return;
            default:
                AEAudioBeepingActivity.startBeeping((AEAudioBeepingActivity) activity);
        }
    }
}
