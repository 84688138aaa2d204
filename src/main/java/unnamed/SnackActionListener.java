package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AEAudioChorusActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Snackbar actions of the chorus screen. Action 1 ("view") opens the records screen for VIP users,
 * or when the app is set to show records after a job, and closes this screen.
 */
public final class SnackActionListener implements View.OnClickListener {
    public final AEAudioChorusActivity activity;
    public final int action;

    public SnackActionListener(AEAudioChorusActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 1:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
                return;
            default:
                return;
        }
    }
}
