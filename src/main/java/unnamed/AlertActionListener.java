package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Button of an "unreadable file" or "cannot open file" alert: closes the screen.
 */
public final class AlertActionListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int index;

    public AlertActionListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
