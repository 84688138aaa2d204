package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Action of the SDL vocal screen's "done" snack bar (index 1): opens the history for VIP users or
 * when record_after_done is set, and closes the screen.
 */
public final class VocalSnackAction implements View.OnClickListener {
    public final AEAudioVocalActivity activity;
    public final int index;

    public VocalSnackAction(AEAudioVocalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (activity.isVip() || activity.recordAfterDone()) {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
        activity.finish();
    }
}
