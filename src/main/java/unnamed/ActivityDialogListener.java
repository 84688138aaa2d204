package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AELrcActivity;

/**
 * Dialogs of the lyrics screen: 0 is the lyrics-source list (new, open or extract), 1 the
 * unreadable-media alert, which closes the screen.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final AELrcActivity activity;
    public final int index;

    public ActivityDialogListener(AELrcActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (index == 0) {
            AELrcActivity.handleSourceChoice(activity, which);
        } else {
            activity.finish();
        }
    }
}
