package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioSplitActivity;

/**
 * Alert buttons of the split screen: the file cannot be read (1) or played (0), so the screen
 * closes.
 */
public final class SplitDialogListener implements DialogInterface.OnClickListener {
    public final AEAudioSplitActivity activity;
    public final int kind;

    public SplitDialogListener(AEAudioSplitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
