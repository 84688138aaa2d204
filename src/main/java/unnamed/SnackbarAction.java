package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Action of the voice-message screen's "done" snack bar (index 0): opens the history for VIP
 * users or when record_after_done is set.
 */
public final class SnackbarAction implements View.OnClickListener {
    public final AEVoiceMsgActivity activity;
    public final int index;

    public SnackbarAction(AEVoiceMsgActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity.isVip() || activity.recordAfterDone()) {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
    }
}
