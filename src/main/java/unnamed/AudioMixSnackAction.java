package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioMixActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * The "view" action of the snackbar after a mix: opens the records for VIP users or when
 * record_after_done is set, and closes the screen.
 */
public final class AudioMixSnackAction implements View.OnClickListener {
    public final AEAudioMixActivity activity;
    public final int kind;

    public AudioMixSnackAction(AEAudioMixActivity activity, int kind) {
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
