/*
 * Handles the MD5 screen's alert buttons and picks the reaction from the index given at
 * construction; the dialog and button arguments play no part.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrolix.aextrator.activity.AEMd5ChangeActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Alert buttons of the MD5 screen: 0 leaves the screen while files wait, 1 opens the history.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final AEMd5ChangeActivity activity;
    public final int index;

    public ConfirmDialogListener(AEMd5ChangeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 leaves through the activity's static goBack. Any other index, not just 1, opens
        // the record screen on top of this one.
        if (index == 0) {
            AEMd5ChangeActivity.goBack(activity);
        } else {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
    }
}
