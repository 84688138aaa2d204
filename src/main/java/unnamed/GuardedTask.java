package unnamed;

import android.content.DialogInterface;

import com.fuyou.aextrator.R;

/**
 * BaseActivity's guarded runs. Kind 0 checks the version first: an outdated version is offered the
 * download instead; otherwise it goes on to the network check. Kind 1 checks the network: without
 * one an alert offers to try again; otherwise the action runs.
 */
public final class GuardedTask implements Runnable, DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final Runnable action;
    public final int kind;

    public GuardedTask(BaseActivity activity, Runnable action, int kind) {
        this.activity = activity;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        BaseActivity activity = this.activity;
        if (kind == 0) {
            if (activity.getApp().forceUpdate) {
                activity.alert(R.string.lib_plugins_bbbjr, R.string.lib_plugins_csbbgj, R.string.lib_plugins_qsj, this,
                        R.string.lib_plugins_zb);
            } else {
                activity.runOnNetworkSafeUiThread(action);
            }
            return;
        }
        if (activity.notNetwork()) {
            activity.alert(R.string.ts, R.string.lib_plugins_jzsjsb, R.string.lib_plugins_cxjz, this);
        } else {
            action.run();
        }
    }

    /**
     * The alert's positive button: download the new version (kind 0) or try again (kind 1).
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.downloadApp(activity.getApp().apkUrl);
        } else {
            activity.runOnNetworkSafeUiThread(action);
        }
    }
}
