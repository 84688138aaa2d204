/*
 * Closes its dialog whichever button is pressed; mode is only stored and never read, so every
 * instance behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
