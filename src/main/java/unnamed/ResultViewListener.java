package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AESurroundActivity;

/**
 * Action of the surround screen's "done" snack bar (index 0): opens the history for VIP users or
 * when record_after_done is set, and closes the screen.
 */
public final class ResultViewListener implements View.OnClickListener {
    public final AESurroundActivity activity;
    public final int index;

    public ResultViewListener(AESurroundActivity activity, int index) {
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
