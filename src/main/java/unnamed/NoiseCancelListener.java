package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;

/**
 * Dialog buttons of the noise-reduction screen. Action 0 (after a failed job) stops playback and
 * leaves the screen open.
 */
public final class NoiseCancelListener implements DialogInterface.OnClickListener {
    public final AEAudioNoiseReduceActivity activity;
    public final int action;

    public NoiseCancelListener(AEAudioNoiseReduceActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.setPaused(false);
                return;
            default:
                return;
        }
    }
}
