package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioFadeActivity;

/**
 * Alert buttons of the fade screen. Kind 0 (the export failed) lets the fade times be edited
 * again; any other kind (the file cannot be read) closes the screen.
 */
public final class FadeAlertListener implements DialogInterface.OnClickListener {
    public final AEAudioFadeActivity activity;
    public final int kind;

    public FadeAlertListener(AEAudioFadeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.startTimeRow.setEnabled(true);
            activity.endTimeRow.setEnabled(true);
        } else {
            activity.finish();
        }
    }
}
