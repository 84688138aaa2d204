package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEChannelSplitActivity;

/**
 * Button of the channel-split screen's one-channel notice (index 8): only closes the notice.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final int index;
    public final AEChannelSplitActivity activity;

    public DialogAction(int index, AEChannelSplitActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
