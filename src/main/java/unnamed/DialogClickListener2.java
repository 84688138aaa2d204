/*
 * Handles a button press in a dialog over a concat screen's file list, using a mode and list
 * position fixed when the listener is made. The dialog's own button index is never read, so
 * whichever button is pressed does the same thing.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioConcatActivity;
import com.garrolix.aextrator.activity.AEConcatActivity;

/**
 * Mode 0 scrolls the list to position. Any other mode records a checkpoint, posts a task and
 * deletes the item at position; the owner is either concat screen (AEAudioConcatActivity, or
 * AEConcatActivity for this mode only).
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final FileActivityBase activity;
    public final int position;

    /**
     * The second argument is the position and the third is the mode, in the opposite order from
     * the fields.
     */
    public DialogClickListener2(FileActivityBase concatActivity, int i, int i2) {
        this.mode = i2;
        this.activity = concatActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            // This cast assumes the owner is an AEAudioConcatActivity; an AEConcatActivity owner
            // with mode 0 would throw ClassCastException.
            case 0:
                ((AEAudioConcatActivity) this.activity).listView.smoothScrollToPosition(this.position);
                return;
            default:
                if (this.activity instanceof AEConcatActivity) {
                    AEConcatActivity aEConcatActivity = (AEConcatActivity) this.activity;
                    // The checkpoint is recorded and the task posted before the item is removed;
                    // the position must still be inside the adapter's items, or remove throws.
                    FileActivityBase.checkPoint(aEConcatActivity.getApp(), "point_139");
                    aEConcatActivity.runOnSafeUiThread(new ConcatRunnable(aEConcatActivity, 2));
                    aEConcatActivity.adapter.items.remove(this.position);
                    // Without this call the adapter and the list view would disagree about the
                    // rows after the removal.
                    aEConcatActivity.adapter.notifyDataSetChanged();
                    return;
                }
                AEAudioConcatActivity aEAudioConcatActivity = (AEAudioConcatActivity) this.activity;
                int requestCode = AEAudioConcatActivity.ZERO_VALUE;
                FileActivityBase.checkPoint(aEAudioConcatActivity.getApp(), "point_139");
                aEAudioConcatActivity.runOnSafeUiThread(new ConcatStepRunnable(aEAudioConcatActivity, 3));
                aEAudioConcatActivity.adapter.items.remove(this.position);
                aEAudioConcatActivity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
