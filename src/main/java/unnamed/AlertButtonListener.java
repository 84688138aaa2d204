package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioVocalActivity;

/**
 * Button of the SDL vocal screen's input alerts (1 unreadable file, 2 not stereo): closes the
 * screen.
 */
public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final AEAudioVocalActivity activity;
    public final int index;

    public AlertButtonListener(AEAudioVocalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
