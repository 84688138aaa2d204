package unnamed;

import android.content.DialogInterface;

/**
 * The cancel button of a prompt: closes the dialog and does nothing else.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
