package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioBlankActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the blank-audio screen. Action 0 (OK) makes the silence; action 1 (the "view" action
 * after it is made) opens the records for VIP users or when record_after_done is set, and closes
 * the screen.
 */
public final class BlankOkClickListener implements View.OnClickListener {
    public final int action;
    public final AEAudioBlankActivity activity;

    public BlankOkClickListener(AEAudioBlankActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            AEAudioBlankActivity.startBlanking(activity);
            return;
        }
        if (activity.isVip() || activity.recordAfterDone()) {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
        activity.finish();
    }
}
