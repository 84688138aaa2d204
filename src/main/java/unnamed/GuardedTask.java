package unnamed;

import com.fuyou.aextrator.R;

/**
 * BaseActivity's guarded runs. Kind 0 checks the version first: an outdated version is offered the
 * download (DialogClickHandler 13) instead; otherwise it goes on to the network check. Kind 1
 * checks the network: without one an alert offers to try again (DialogClickHandler 11); otherwise
 * the action runs.
 */
public final class GuardedTask implements Runnable {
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
                activity.alert(R.string.lib_plugins_bbbjr, R.string.lib_plugins_csbbgj, R.string.lib_plugins_qsj,
                        new DialogClickHandler(13, activity, activity.getApp().apkUrl), R.string.lib_plugins_zb);
            } else {
                activity.runOnNetworkSafeUiThread(action);
            }
            return;
        }
        if (activity.notNetwork()) {
            activity.alert(R.string.ts, R.string.lib_plugins_jzsjsb, R.string.lib_plugins_cxjz,
                    new DialogClickHandler(11, activity, action));
        } else {
            action.run();
        }
    }
}
