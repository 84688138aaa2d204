package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

/**
 * Follow-up of a file screen's dialogs and choices; kind picks it: 1 and 6 close the screen
 * (unsupported input), 7 buys points, 8 watches a reward ad, 9 opens the account centre to sign
 * in, 10 and 11 open the system's "modify system settings" page; 0, 4 and 5 only close the dialog.
 */
public final class SettingsRequest implements DialogInterface.OnClickListener, Runnable {
    public final Object activity;
    public final int kind;

    public SettingsRequest(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        run();
    }

    @Override
    public void run() {
        Activity activity = (Activity) this.activity;
        switch (kind) {
            case 1:
            case 6:
                activity.finish();
                return;
            case 7:
                activity.startActivity(new Intent(activity, UnifyPayVipActivity.class));
                return;
            case 8: {
                BaseActivity host = (BaseActivity) activity;
                host.showProgressDialog();
                AdManager.getInstance().showRewardAd(host, new ProgressDialogHelper(host, host instanceof FileActivityBase ? 1 : 0));
                return;
            }
            case 9:
                ((BaseActivity) activity).onAccountCenter();
                return;
            case 10:
            case 11: {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
        }
    }
}
