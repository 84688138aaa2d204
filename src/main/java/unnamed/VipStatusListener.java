package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;

/**
 * Answers of the account centre's requests; mode picks which: 0 account refresh, 1 daily
 * sign-in, 2 redeem code. Each closes the progress dialog and refreshes the header on the UI
 * thread.
 */
public final class VipStatusListener implements ItemListener {
    public final UnifyAccountCenterActivity activity;
    public final int mode;

    public VipStatusListener(UnifyAccountCenterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Mode 0: the account was fetched again. Mode 1: the sign-in status code; 100004 (already
     * signed in today) refreshes like a success.
     */
    @Override
    public void onResult(Object result, boolean success) {
        final UnifyAccountCenterActivity activity = this.activity;
        if (mode == 0) {
            activity.runOnSafeUiThread(() -> {
                activity.hideProgressDialog();
                activity.refreshAccountInfo();
            });
            return;
        }
        boolean alreadySigned = result instanceof Integer && ((Integer) result) == 100004;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (success || alreadySigned) {
                if (success) {
                    activity.toastSuccess(R.string.czcg);
                }
                activity.fetchUserInfo();
            } else {
                activity.toastError(R.string.lib_plugins_czcxcw);
            }
        });
    }

    /** Result of redeeming a code: what it gave, or the failure status. */
    public void onVipInfo(int status, VipInfo info, boolean success) {
        final UnifyAccountCenterActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (success) {
                activity.toastSuccess(R.string.czcg);
                activity.fetchUserInfo();
            } else {
                activity.toastError(R.string.lib_plugins_czcxcw);
            }
        });
    }

    /** A request that could not be sent (e.g. 100008, login needed). */
    public void onError(int status, Object data, boolean success) {
        onVipInfo(status, null, false);
    }
}
