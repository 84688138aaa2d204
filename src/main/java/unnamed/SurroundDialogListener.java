package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AESurroundActivity;

/**
 * Button of the surround screen's unreadable-file alert (index 1): closes the screen.
 */
public final class SurroundDialogListener implements DialogInterface.OnClickListener {
    public final AESurroundActivity activity;
    public final int index;

    public SurroundDialogListener(AESurroundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
