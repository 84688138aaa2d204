/*
 * Result callback that runs onSuccess through runOnSafeUiThread when a check passes, and otherwise
 * shows an error toast, an alert or the login screen. The constructor's argument order picks the
 * mode. Activity, Integer, Runnable gives mode 0, which expects a UserInfo and compares its score
 * with minVersion. Activity, Runnable, Integer gives mode 1, which expects an Integer result code.
 */
package unnamed;

import com.fuyou.aextrator.R;

public final class VersionCheckCallback implements ItemListener {
    public final int mode;
    public final BaseActivity activity;
    public final Integer minVersion;
    public final Runnable onSuccess;

    public VersionCheckCallback(BaseActivity baseActivity, Integer num, Runnable runnable) {
        this.mode = 0;
        this.activity = baseActivity;
        this.minVersion = num;
        this.onSuccess = runnable;
    }

    public VersionCheckCallback(BaseActivity baseActivity, Runnable runnable, Integer num) {
        this.mode = 1;
        this.activity = baseActivity;
        this.onSuccess = runnable;
        this.minVersion = num;
    }

    @Override
    public final void onResult(Object obj, boolean z) {
        UserInfo userInfo;
        int i = this.mode;
        Integer num = this.minVersion;
        Runnable runnable = this.onSuccess;
        switch (i) {
            case 0:
                userInfo = (UserInfo) obj;
                BaseActivity baseActivity = this.activity;
                // A failed call and a missing user both produce the same error toast.
                if (!z || userInfo == null) {
                    baseActivity.toastError(R.string.lib_plugins_jfcw);
                } else if (userInfo.score.intValue() >= num.intValue()) {
                    baseActivity.runOnSafeUiThread(runnable);
                } else {
                    // The threshold is the format argument of the alert message, and the alert's
                    // action is ActivityAction with code 6.
                    baseActivity.alert(baseActivity.getString(R.string.lib_plugins_wxts), baseActivity.getString(R.string.lib_plugins_ndjfyjbz, num), baseActivity.getString(R.string.lib_plugins_hqjf), new ActivityAction(baseActivity, 6), baseActivity.getString(R.string.lib_plugins_hd));
                }
                return;
            default:
                // On failure obj must be a non-null Integer, because its intValue is read.
                Integer code = (Integer) obj;
                BaseActivity currentActivity = this.activity;
                if (z) {
                    currentActivity.runOnSafeUiThread(runnable);
                } else if (code.intValue() == 100003) {
                    currentActivity.alert(currentActivity.getString(R.string.lib_plugins_wxts), currentActivity.getString(R.string.lib_plugins_ndjfyjbz, num), currentActivity.getString(R.string.lib_plugins_hqjf), new ActivityAction(currentActivity, 8), currentActivity.getString(R.string.lib_plugins_hd));
                } else if (code.intValue() == 100008) {
                    // Shows an error toast first, then opens the login activity.
                    currentActivity.toastError(R.string.lib_plugins_qxdlzh);
                    LoginManager.getInstance().getClass();
                    LoginManager.openLoginActivity(currentActivity);
                } else {
                    currentActivity.toastError(R.string.lib_plugins_kcjfcw);
                }
                return;
        }
    }
}
