package unnamed;

import com.fuyou.aextrator.R;

/**
 * BaseActivity UI steps: 0 closes the ad loading dialog, 1 reports an empty download address.
 */
public final class LoadingTask implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public LoadingTask(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            BaseActivity.dismissLoadingDialog(activity);
        } else {
            activity.toastError(R.string.lib_plugins_xzdzwk);
        }
    }
}
