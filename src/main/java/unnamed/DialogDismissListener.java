package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog (index 12: the language list's cancel button).
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogDismissListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
