package unnamed;

import android.content.DialogInterface;

/**
 * Alert button that only closes the alert (index 8: the volume screen's unreadable-file alert).
 */
public final class CloseListener implements DialogInterface.OnClickListener {
    public final int index;

    public CloseListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
