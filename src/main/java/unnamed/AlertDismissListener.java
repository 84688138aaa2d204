package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the "file cannot be read" alert of a tool screen: closes the screen it was given, or only
 * the dialog when it has none.
 */
public final class AlertDismissListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public AlertDismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public AlertDismissListener(int kind) {
        this(null, kind);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity != null) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
