/*
 * Handles the end of an activity's progress and account-refresh flow, with kind choosing how the
 * host is treated. Kind 0 uses it as a BaseActivity, kind 1 casts it to FileActivityBase, and any
 * other value casts it to UnifyAccountCenterActivity. hideProgress closes the progress dialog,
 * showError closes it and shows an error toast, and showSuccess shows a success toast and then
 * refreshes account data. A host that does not match its kind throws ClassCastException on the
 * first call.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;

public final class ProgressDialogHelper {
    public static final int LEVEL;
    public static final int DEFAULT_FLAG = 0;
    public static final ExceptionHandlerHolder LOGGER;
    public final int kind;
    /**
     * Cast on each call according to kind. The constructor does not check the host's type.
     */
    public final BaseActivity host;

    static {
        LEVEL = 0;
        // Created once when the class loads and shared by every instance.
        LOGGER = new ExceptionHandlerHolder();
    }

    public ProgressDialogHelper(BaseActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    public final void hideProgress() {
        int i = this.kind;
        BaseActivity baseActivity = this.host;
        switch (i) {
            case 0:
                baseActivity.hideProgressDialog();
                return;
            case 1:
                ((FileActivityBase) baseActivity).hideProgressDialog();
                return;
            default:
                ((UnifyAccountCenterActivity) baseActivity).hideProgressDialog();
                return;
        }
    }

    public final void showError() {
        int i = this.kind;
        BaseActivity baseActivity = this.host;
        switch (i) {
            case 0:
                baseActivity.hideProgressDialog();
                baseActivity.toastError(R.string.lib_plugins_ggjzsbqshcs);
                return;
            case 1:
                FileActivityBase fileActivityBase = (FileActivityBase) baseActivity;
                fileActivityBase.hideProgressDialog();
                fileActivityBase.toastError(R.string.lib_plugins_ggjzsbqshcs);
                return;
            default:
                UnifyAccountCenterActivity unifyAccountCenterActivity = (UnifyAccountCenterActivity) baseActivity;
                unifyAccountCenterActivity.hideProgressDialog();
                unifyAccountCenterActivity.toastError(R.string.lib_plugins_ggjzsbqshcs);
                return;
        }
    }

    public final void showSuccess() {
        int i = this.kind;
        BaseActivity baseActivity = this.host;
        switch (i) {
            case 0:
                // The success path does not hide the progress dialog; it only shows the toast and
                // refreshes.
                baseActivity.toastSuccess(R.string.lib_plugins_gxwcrwhdljl);
                // Kinds 0 and 1 refresh through the shared LoginManager with a Counter callback (7
                // and 18 respectively). The account center calls its own fetchUserInfo instead.
                LoginManager.getInstance().fetchAccountInfo(baseActivity.getApp(), new Counter(7));
                return;
            case 1:
                FileActivityBase fileActivityBase = (FileActivityBase) baseActivity;
                fileActivityBase.toastSuccess(R.string.lib_plugins_gxwcrwhdljl);
                LoginManager.getInstance().fetchAccountInfo(fileActivityBase.getApp(), new Counter(18));
                return;
            default:
                UnifyAccountCenterActivity unifyAccountCenterActivity = (UnifyAccountCenterActivity) baseActivity;
                unifyAccountCenterActivity.toastSuccess(R.string.lib_plugins_gxwcrwhdljl);
                unifyAccountCenterActivity.fetchUserInfo();
                return;
        }
    }
}
