package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEReverbActivity;

/**
 * Button of the reverb screen's "export failed" alert (index 0): only closes the alert.
 */
public final class ReverbDialogAction implements DialogInterface.OnClickListener {
    public final AEReverbActivity activity;
    public final int index;

    public ReverbDialogAction(AEReverbActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
