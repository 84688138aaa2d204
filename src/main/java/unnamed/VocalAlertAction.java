package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioVocalActivity;
import com.garrolix.aextrator.activity.AEVocalActivity;

/**
 * Alert buttons of the vocal screens. AEVocalActivity: 0 (unreadable file) and 2 (player cannot
 * open it) close the screen, 1 (export failed) only closes the alert. AEAudioVocalActivity: 0
 * (export failed) only closes the alert.
 */
public final class VocalAlertAction implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int index;

    public VocalAlertAction(AEVocalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public VocalAlertAction(AEAudioVocalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity instanceof AEVocalActivity && index != 1) {
            ((AEVocalActivity) activity).finish();
        }
    }
}
