/*
 * Dialog button listener that stops the pull-to-refresh spinner of the image-picker activity it
 * was built with, so the screen stops showing a search in progress.
 */
package unnamed;

import android.content.DialogInterface;

import com.garrolix.libs.android.common.imagepicker.activity.PickSpecifyExtFileActivity;

/**
 * Declining all-files access ends the pending deep search.
 */
public final class CancelPermissionAction implements DialogInterface.OnClickListener {

    /**
     * Read only inside onClick, so it must still be non-null when the button is pressed.
     */
    public final PickSpecifyExtFileActivity activity;

    public CancelPermissionAction(PickSpecifyExtFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshLayout.setRefreshing(false);
    }
}
