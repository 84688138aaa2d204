package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;

/**
 * Buttons of the stem separation screen. kind 0: the OK button starts the separation; 1: the
 * "cloud task created" snackbar action opens the remote records, where the result appears.
 */
public class ToastAction2 implements View.OnClickListener {
    public final AEVocalAccompanimentActivity activity;
    public final int kind;

    public ToastAction2(AEVocalAccompanimentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            AEVocalAccompanimentActivity.startSeparation(activity);
        } else {
            activity.startActivity(new Intent(activity, AERecordsRemoteActivity.class));
        }
    }
}
