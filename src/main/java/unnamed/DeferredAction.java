package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button of a closing dialog: 16 closes the screen the holder works for (the donation screen
 * after a successful payment).
 */
public final class DeferredAction implements DialogInterface.OnClickListener {

    public final int kind;
    public final MultiTypeHolder holder;

    public DeferredAction(int kind, MultiTypeHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) holder.target).finish();
    }
}
