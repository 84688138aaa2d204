package unnamed;

import android.app.Dialog;
import android.view.View;

import com.garrolix.aextrator.activity.AEWelcomeActivity;

/**
 * Buttons of the welcome screen's terms dialog. Action 25 (disagree) closes the dialog and leaves
 * the app.
 */
public final class ThreadStrategy implements View.OnClickListener {
    public final int action;
    public final AEWelcomeActivity activity;
    public final Dialog dialog;

    public ThreadStrategy(int action, AEWelcomeActivity activity, Dialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 25:
                dialog.dismiss();
                activity.finish();
                return;
            default:
                return;
        }
    }
}
