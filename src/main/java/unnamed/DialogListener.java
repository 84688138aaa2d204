package unnamed;

import android.content.DialogInterface;

/**
 * Alert button that only closes the alert (index 10: the surround screen's unusable-file alert).
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
