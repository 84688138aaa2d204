package unnamed;

import android.content.DialogInterface;

/**
 * The cancel entry of a dialog: closes it and does nothing else.
 */
public final class CancelAction implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
