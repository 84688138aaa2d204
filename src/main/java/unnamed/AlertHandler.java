package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEFadeActivity;
import com.garrolix.aextrator.activity.AESTTActivity;

/**
 * Alert buttons. Fade: 0 (unreadable file) and 2 (player cannot open it) close the screen, 1
 * (export failed) only closes the alert. Speech-to-text: 3 (unreadable file) closes the screen.
 */
public final class AlertHandler implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int index;

    public AlertHandler(AEFadeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public AlertHandler(AESTTActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity instanceof AESTTActivity) {
            ((AESTTActivity) activity).finish();
        } else if (index != 1) {
            ((AEFadeActivity) activity).finish();
        }
    }
}
