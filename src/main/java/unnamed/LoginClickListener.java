/*
 * Dispatches a click on the login screen by the control index it was built with. Some indexes open
 * the register or reset-password screen, show the account notice, open the terms or privacy page
 * in the web view, or start a password login. Every other index is a provider button: it is turned
 * into a login type and handed to LoginManager, with the screen passed as the last argument.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

import java.util.HashMap;

/**
 * Click listener of the login screen's controls; index picks the control. Every sign-in button
 * first requires the terms box to be checked.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final UnifyLoginActivity activity;
    public final int index;

    public LoginClickListener(UnifyLoginActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Each branch returns at once, so exactly one action runs per click.
     */
    @Override
    public void onClick(View view) {
        UnifyLoginActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, UnifyRegisterActivity.class));
                return;
            case 7:
                activity.startActivity(new Intent(activity, UnifyResetPwdActivity.class));
                return;
            case 8:
                UnifyLoginActivity.showAccountReason(activity);
                return;
            case 9:
                AdWebViewActivity.start(activity, activity.getApp().getTermsUrl(), null);
                return;
            case 10:
                AdWebViewActivity.start(activity, activity.getApp().getPrivacyUrl(), null);
                return;
            case 11:
                UnifyLoginActivity.attemptLogin(activity);
                return;
            default:
                // 12 WeChat, 1 QQ, 2 Douyin, 3 Huawei, 4 Google, 5 Facebook, 6 anonymous.
                if (activity.ensureAgreed()) {
                    // When ensureAgreed() returns true, the click only clears input focus and no
                    // sign-in starts.
                    activity.clearInputFocus();
                    return;
                }
                // The extras map starts empty on every click, so nothing carries over from an
                // earlier attempt.
                LoginManager.getInstance().login(activity, loginType(index), new HashMap<String, Object>(), activity);
        }
    }

    /** The login type of a sign-in button index. */
    public static int loginType(int index) {
        // Index 12 gives type 1 and index 2 gives type 7. Index 6, and any index outside 1 to 5
        // and 12, falls to type 9. Indexes 0 and 7 to 11 are handled in onClick and never reach
        // here.
        switch (index) {
            case 12:
                return 1;
            case 1:
                return 2;
            case 2:
                return 7;
            case 3:
                return 10;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 9;
        }
    }
}
