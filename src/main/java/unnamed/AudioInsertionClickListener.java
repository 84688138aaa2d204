/*
 * Handles a dialog button on the audio insertion screen, where the action fixed at construction
 * decides the effect. Action 0 finishes the activity, and any other value stops playback and keeps
 * the screen open. The dialog and which arguments are not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioInsertionActivity;

public final class AudioInsertionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AEAudioInsertionActivity activity;

    public AudioInsertionClickListener(AEAudioInsertionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                {
                    AppLogger logger = AEAudioInsertionActivity.helper;
                    activity.finish();
                    return;
                }
            default:
                {
                    AppLogger logger = AEAudioInsertionActivity.helper;
                    activity.stopPlayback();
                    return;
                }
        }
    }
}
