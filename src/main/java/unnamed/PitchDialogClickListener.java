/*
 * Dialog button handler for the pitch screen. Action 0 resumes the activity's player; every other
 * action closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEPitchActivity;

public final class PitchDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AEPitchActivity activity;

    public PitchDialogClickListener(AEPitchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * The clicked button index is ignored; only the action fixed at construction decides the
     * result.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        AEPitchActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.player.setPaused(false);
                return;
            case 1:
                String str = AEPitchActivity.pitchScript;
                activity.finish();
                return;
            default:
                String str2 = AEPitchActivity.pitchScript;
                activity.finish();
                return;
        }
    }
}
