package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AESurroundActivity;

/**
 * Button of the surround screen's "export failed" alert (index 0): only closes the alert.
 */
public final class ChangeSpeedClickListener implements DialogInterface.OnClickListener {
    public final AESurroundActivity activity;
    public final int index;

    public ChangeSpeedClickListener(AESurroundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
