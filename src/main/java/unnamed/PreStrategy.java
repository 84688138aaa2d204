package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEWelcomeActivity;

/**
 * The agree button of the welcome screen's terms dialog (action 0). Without the box ticked it
 * only asks the user to agree; otherwise the consent is stored, the dialog closes and start-up
 * goes on.
 */
public final class PreStrategy implements View.OnClickListener {
    public final int action;
    public final AEWelcomeActivity activity;
    public final CompoundButton agreeBox;
    public final Dialog dialog;

    public PreStrategy(int action, AEWelcomeActivity activity, CompoundButton agreeBox, Dialog dialog) {
        this.action = action;
        this.activity = activity;
        this.agreeBox = agreeBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                if (!agreeBox.isChecked()) {
                    activity.toastWarning(R.string.lib_plugins_nbxtyyy);
                    return;
                }
                ActivityAction.getInstance(activity.getApp()).putBoolean(true, "APP_USER_AGREEMENT", true);
                dialog.dismiss();
                activity.proceedToMain();
                return;
            default:
                return;
        }
    }
}
