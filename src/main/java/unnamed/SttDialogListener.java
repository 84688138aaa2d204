package unnamed;

import android.content.DialogInterface;

import com.garrolix.aextrator.activity.AESTTActivity;

/**
 * Dialog buttons of the speech-to-text screen. kind 0: the file cannot be used (already
 * cleared), 1: the file is longer than allowed, which clears it; both refresh the details.
 * kind 2: the sign-in prompt opens the sign-in screen.
 */
public class SttDialogListener implements DialogInterface.OnClickListener {
    public final AESTTActivity activity;
    public final int kind;

    public SttDialogListener(AESTTActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                LoginManager.getInstance().openLoginActivity(activity);
                break;
            case 1:
                activity.selectedFile = null;
                activity.media = null;
                activity.refreshInfo();
                break;
            default:
                activity.media = null;
                activity.refreshInfo();
                break;
        }
    }
}
