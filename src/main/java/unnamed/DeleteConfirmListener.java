/*
 * On a button press, removes the track at the stored position from the mix adapter's list and
 * redraws the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEAudioMixActivity;

/**
 * Confirms removing one track from the mix list.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AEAudioMixActivity activity;
    public final int position;
    public final int kind;

    public DeleteConfirmListener(AEAudioMixActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A position outside the list, such as 3 when only two items remain, is ignored instead of
        // throwing.
        if (position >= 0 && position < activity.templateAdapter.items.size()) {
            activity.templateAdapter.items.remove(position);
            activity.templateAdapter.notifyDataSetChanged();
        }
    }
}
