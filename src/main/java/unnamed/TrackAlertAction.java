package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioMixActivity;

/**
 * OK on the "file name holds unsupported characters" alert of the mix screen: offers to rename
 * that track (kind 1 came from the export, 2 from the preview).
 */
public final class TrackAlertAction implements DialogInterface.OnClickListener {
    public final AEAudioMixActivity activity;
    public final int position;
    public final int kind;

    public TrackAlertAction(AEAudioMixActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AEAudioMixActivity.showRenameDialog(activity, position);
    }
}
