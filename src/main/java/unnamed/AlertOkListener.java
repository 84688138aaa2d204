package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioPitchActivity;

/**
 * OK on the "file cannot be read" alert of the pitch screen: closes the screen.
 */
public final class AlertOkListener implements DialogInterface.OnClickListener {
    public final AEAudioPitchActivity activity;
    public final int kind;

    public AlertOkListener(AEAudioPitchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
