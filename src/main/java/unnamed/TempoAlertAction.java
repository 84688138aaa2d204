package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioTempoActivity;

/**
 * OK on the "processing failed" alert of the tempo screen: the preview plays again.
 */
public final class TempoAlertAction implements DialogInterface.OnClickListener {
    public final AEAudioTempoActivity activity;
    public final int kind;

    public TempoAlertAction(AEAudioTempoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setPaused(false);
    }
}
