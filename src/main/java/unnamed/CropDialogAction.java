/*
 * Handles a button click in a crop result alert using the index the action was built with. Only
 * index 4 does anything: it starts the record activity. Other indexes leave the click to the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrolix.aextrator.activity.AECropActivity;
import com.garrolix.aextrator.activity.AERecordActivity;

/**
 * Buttons of the crop result alerts: 4 opens the history, 5 and 6 only close the alert.
 */
public final class CropDialogAction implements DialogInterface.OnClickListener {
    public final AECropActivity activity;
    public final int index;

    public CropDialogAction(AECropActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; only the construction index decides what happens.
        if (index == 4) {
            activity.startActivity(new Intent(activity, AERecordActivity.class));
        }
    }
}
