/*
 * Checks the trimmed account and password fields of the login screen, warning about and focusing
 * the first empty one. When both are filled, it clears input focus and asks LoginManager for a
 * captcha, whose callback carries the credentials.
 */
package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

/**
 * Password sign-in of the login screen: checks the typed account and password, then asks for the
 * captcha, after which ChooseCallback signs in.
 */
public final class PasswordLoginTask implements Runnable {
    public final UnifyLoginActivity activity;
    public final int kind;

    public PasswordLoginTask(UnifyLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        UnifyLoginActivity activity = this.activity;
        // Because of the trim, input made only of spaces counts as empty.
        String account = activity.accountInput.getText().toString().trim();
        String password = activity.pwdInput.getText().toString().trim();
        // The account is checked first, so when both fields are empty only the account warning
        // appears.
        if (StringUtils.isEmpty(account)) {
            activity.toastWarning(R.string.lib_plugins_qxdlzh);
            activity.accountInput.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(password)) {
            activity.toastWarning(R.string.lib_plugins_qsrmm);
            activity.pwdInput.requestFocus();
            return;
        }
        activity.clearInputFocus();
        LoginManager.getInstance().showCaptcha(activity.getApp(), activity, "login", new ChooseCallback(activity, account, password, 11));
    }
}
