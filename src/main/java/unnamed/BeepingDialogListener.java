package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEBeepingActivity;

/**
 * Button of the beeping screen's alerts about the input (0 unreadable, 2 cannot be played): closes
 * the screen.
 */
public final class BeepingDialogListener implements DialogInterface.OnClickListener {
    public final AEBeepingActivity activity;
    public final int index;

    public BeepingDialogListener(AEBeepingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
