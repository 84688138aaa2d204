package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AEWelcomeActivity;

/**
 * The button of the welcome screen's import result alert (kind 0 after a successful import, 1
 * after a failed one): either way the main screen opens with the shared text.
 */
public final class ImportResultListener implements DialogInterface.OnClickListener {
    public final AEWelcomeActivity activity;
    public final String sharedAction;
    public final int kind;

    public ImportResultListener(AEWelcomeActivity activity, String sharedAction, int kind) {
        this.activity = activity;
        this.sharedAction = sharedAction;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openMainActivity(sharedAction);
    }
}
