package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioChannelSplitActivity;

/**
 * Alert buttons of the channel split screen. Kind 0 (the file cannot be read) closes the screen;
 * kind 1 (a mono file has nothing to split) only closes the notice.
 */
public final class ChannelSplitDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AEAudioChannelSplitActivity activity;

    public ChannelSplitDialogListener(AEAudioChannelSplitActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
