/*
 * Handles a dialog's positive button on the voice-message screen, using the action code fixed at
 * construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEVoiceMsgActivity;

/**
 * Positive buttons of the voice-message screen's dialogs; action 4 reloads the message list.
 */
public final class ConfirmAction implements DialogInterface.OnClickListener {
    public final AEVoiceMsgActivity activity;
    public final int action;

    public ConfirmAction(AEVoiceMsgActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only action 4 does anything, reloading through refresh. Any other code makes the click a
        // no-op, and the dialog and button arguments are ignored.
        switch (action) {
            case 4:
                activity.refresh();
                break;
        }
    }
}
