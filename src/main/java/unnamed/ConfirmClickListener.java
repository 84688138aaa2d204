package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioBeepingActivity;

/**
 * Dialog button of the beeping screen. Kind 0 only stops the preview; any other kind closes the
 * screen (the file could not be read).
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AEAudioBeepingActivity activity;

    public ConfirmClickListener(AEAudioBeepingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.stopPlayback();
        } else {
            activity.finish();
        }
    }
}
