package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.aextrator.activity.AETempoActivity;

/**
 * Buttons of the tempo screen: 0 (OK) starts the tempo export, 1 (player cannot open the file) and
 * 2 (unreadable file) close the screen, 3 is the "done" snack action (history for VIP users or
 * when record_after_done is set, then the screen closes), 4 (export failed) only closes the alert.
 */
public final class TempoOkClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final AETempoActivity activity;
    public final int index;

    public TempoOkClickListener(AETempoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        handle();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handle();
    }

    public void handle() {
        switch (index) {
            case 0:
                AETempoActivity.startTempo(activity);
                break;
            case 1:
            case 2:
                activity.finish();
                break;
            case 3:
                if (activity.isVip() || activity.recordAfterDone()) {
                    activity.startActivity(new Intent(activity, AERecordActivity.class));
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
