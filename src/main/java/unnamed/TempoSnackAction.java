package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioTempoActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * The "view" action of the snackbar after a tempo export: opens the records for VIP users or when
 * record_after_done is set, and closes the screen.
 */
public final class TempoSnackAction implements View.OnClickListener {
    public final AEAudioTempoActivity activity;
    public final int kind;

    public TempoSnackAction(AEAudioTempoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isVip() || activity.recordAfterDone()) {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
        activity.finish();
    }
}
