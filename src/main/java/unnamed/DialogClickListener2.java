package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioConcatActivity;

/**
 * Mode 0 scrolls the list to position. Any other mode records a checkpoint, posts a task and
 * deletes the item at position.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final AEAudioConcatActivity activity;
    public final int position;

    public DialogClickListener2(AEAudioConcatActivity aEAudioConcatActivity, int i, int i2) {
        this.mode = i2;
        this.activity = aEAudioConcatActivity;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                this.activity.listView.smoothScrollToPosition(this.position);
                return;
            default:
                AEAudioConcatActivity aEAudioConcatActivity = this.activity;
                int requestCode = AEAudioConcatActivity.ZERO_VALUE;
                FileActivityBase.checkPoint(aEAudioConcatActivity.getApp(), "point_139");
                aEAudioConcatActivity.runOnSafeUiThread(new ConcatStepRunnable(aEAudioConcatActivity, 3));
                // position must still be a valid index here. notifyDataSetChanged follows the
                // removal so the list redraws from the updated items.
                aEAudioConcatActivity.adapter.items.remove(this.position);
                aEAudioConcatActivity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
