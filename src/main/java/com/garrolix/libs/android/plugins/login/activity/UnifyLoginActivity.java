/*
 * Runs the sign-in screen. onActivityCreated first hides every login control, then shows each
 * group only when LoginManager reports the matching plugin available, wiring it to a
 * LoginClickListener with its own action code. Password login goes through attemptLogin, which
 * requires the terms checkbox and may show a warning dialog before running a PasswordLoginTask.
 * Third-party results come back through onActivityResult, which forwards them to LoginManager.
 * They then reach onLoginAuthorized, which posts a type-specific request through loginHelper.
 * Failures end in onLoginFailed or showLoginFailed, and both close the progress dialog opened by
 * onLoginAuthorized.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.ClearEditText;

import java.util.HashMap;

import unnamed.AppContext;
import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.FormatUtils;
import unnamed.LoginListener;
import unnamed.LoginManager;
import unnamed.LoginService;
import unnamed.ParcelWriter;
import unnamed.ActivityAction;
import unnamed.StringUtils;
import unnamed.StringUtil;
import unnamed.LoginClickListener;
import unnamed.PasswordLoginTask;

/**
 * 通用登录页面
 */
public class UnifyLoginActivity extends BaseActivity implements LoginListener {
    public static final int DEFAULT_FLAG;

    public View loginPwdTips = null;

    public ClearEditText accountInput = null;
    public ClearEditText pwdInput = null;
    public View loginPwdButton = null;
    public View weixinLoginButton = null;
    public View qqLoginButton = null;
    public View douyinLoginButton = null;
    public View huaweiLoginButton = null;
    public View googleLoginButton = null;
    public View facebookLoginButton = null;
    public View anonymousLoginButton = null;
    public View signUpButton = null;
    public View resetPwdButton = null;
    public TextView whyText = null;

    public View termsLayout = null;
    public AppCompatCheckBox agreeCheckBox = null;
    public TextView termsText = null;
    public TextView privacyText = null;

    /**
     * Created at the end of onActivityCreated with a back-reference to this activity;
     * onLoginAuthorized dereferences it, so that callback needs setup to have finished.
     */
    public LoginService loginHelper = null;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_login);
        initToolbar();
        setTitle(R.string.lib_plugins_dlzc);

        loginPwdTips = getView(R.id.rl_login_pwd_tips);

        accountInput = getView(R.id.et_account_id);
        pwdInput = getView(R.id.et_pwd);
        loginPwdButton = getView(R.id.btn_login_pwd);
        weixinLoginButton = getView(R.id.btn_login_weixin);
        qqLoginButton = getView(R.id.btn_login_qq);
        douyinLoginButton = getView(R.id.btn_login_douyin);
        huaweiLoginButton = getView(R.id.btn_login_huawei);
        googleLoginButton = getView(R.id.btn_login_google);
        facebookLoginButton = getView(R.id.btn_login_facebook);
        anonymousLoginButton = getView(R.id.btn_login_anonymous);
        signUpButton = getView(R.id.tv_sign_up);
        resetPwdButton = getView(R.id.tv_reset_pwd);
        whyText = getView(R.id.tv_why);

        // Each control gets a distinct LoginClickListener code (0, 7, 8 here; 9 to 12 and 1 to 6
        // below), which is how the shared listener tells the controls apart.
        signUpButton.setOnClickListener(new LoginClickListener(this, 0));
        resetPwdButton.setOnClickListener(new LoginClickListener(this, 7));
        whyText.setOnClickListener(new LoginClickListener(this, 8));

        termsLayout = getView(R.id.ll_terms);
        agreeCheckBox = getView(R.id.accb_agree);
        termsText = getView(R.id.tv_terms);
        privacyText = getView(R.id.tv_privacy);
        // Paint.setFlags replaces the whole flag set, leaving only underlining on these two links.
        termsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsText.setOnClickListener(new LoginClickListener(this, 9));
        privacyText.setOnClickListener(new LoginClickListener(this, 10));

        // Hiding everything first means the layout's default visibility does not matter; only the
        // availability checks below decide what is shown.
        loginPwdTips.setVisibility(View.GONE);
        accountInput.setVisibility(View.GONE);
        pwdInput.setVisibility(View.GONE);
        loginPwdButton.setVisibility(View.GONE);
        signUpButton.setVisibility(View.GONE);
        resetPwdButton.setVisibility(View.GONE);

        weixinLoginButton.setVisibility(View.GONE);
        qqLoginButton.setVisibility(View.GONE);
        douyinLoginButton.setVisibility(View.GONE);
        huaweiLoginButton.setVisibility(View.GONE);
        googleLoginButton.setVisibility(View.GONE);
        facebookLoginButton.setVisibility(View.GONE);
        anonymousLoginButton.setVisibility(View.GONE);

        // With no account_reason configured the "why" link is hidden; showAccountReason repeats
        // the check, so a stray click shows nothing.
        String accountReason = app.config.getString("account_reason");
        if (StringUtils.isEmpty(accountReason)) {
            whyText.setVisibility(View.GONE);
        }

        // The plugin numbers checked here (6, 1, 2, 7, 10, 4, 5, 9) are the same values
        // onLoginAuthorized switches on, for example 6 for the pwd2 endpoint and 9 for anonymous.
        if (LoginManager.getInstance().isPluginAvailable(6)) {
            loginPwdTips.setVisibility(View.VISIBLE);
            accountInput.setVisibility(View.VISIBLE);
            pwdInput.setVisibility(View.VISIBLE);
            signUpButton.setVisibility(View.VISIBLE);
            resetPwdButton.setVisibility(View.VISIBLE);
            loginPwdButton.setVisibility(View.VISIBLE);
            loginPwdButton.setOnClickListener(new LoginClickListener(this, 11));

            // Only an empty field is back-filled, so text already in the field is not overwritten
            // by the cached username; the lookup defaults to null when nothing is cached.
            if (StringUtils.isEmpty(accountInput.getText().toString())) {
                // 回填上次缓存的用户名
                accountInput.setText(ActivityAction.getInstance(getApp()).getString("PLG_CACHE_USERNAME", null));
            }
        }
        if (LoginManager.getInstance().isPluginAvailable(1)) {
            weixinLoginButton.setVisibility(View.VISIBLE);
            weixinLoginButton.setOnClickListener(new LoginClickListener(this, 12));
        }
        if (LoginManager.getInstance().isPluginAvailable(2)) {
            qqLoginButton.setVisibility(View.VISIBLE);
            qqLoginButton.setOnClickListener(new LoginClickListener(this, 1));
        }
        if (LoginManager.getInstance().isPluginAvailable(7)) {
            douyinLoginButton.setVisibility(View.VISIBLE);
            douyinLoginButton.setOnClickListener(new LoginClickListener(this, 2));
        }
        if (LoginManager.getInstance().isPluginAvailable(10)) {
            huaweiLoginButton.setVisibility(View.VISIBLE);
            huaweiLoginButton.setOnClickListener(new LoginClickListener(this, 3));
        }
        if (LoginManager.getInstance().isPluginAvailable(4)) {
            googleLoginButton.setVisibility(View.VISIBLE);
            googleLoginButton.setOnClickListener(new LoginClickListener(this, 4));
        }
        if (LoginManager.getInstance().isPluginAvailable(5)) {
            facebookLoginButton.setVisibility(View.VISIBLE);
            facebookLoginButton.setOnClickListener(new LoginClickListener(this, 5));
        }
        if (LoginManager.getInstance().isPluginAvailable(9)) {
            anonymousLoginButton.setVisibility(View.VISIBLE);
            anonymousLoginButton.setOnClickListener(new LoginClickListener(this, 6));
        }

        LoginService helper = new LoginService(getApp(), this, 3, false);
        // The back-reference lets onLoginAuthorized report "lost param" through
        // loginHelper.loginActivity.
        helper.loginActivity = this;
        loginHelper = helper;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then LoginManager gets the same result so a
        // plugin that launched an external auth screen can finish its flow.
        LoginManager.getInstance().onPluginActivityResult(this, requestCode, resultCode, data);
    }

    public static void showAccountReason(UnifyLoginActivity activity) {
        String accountReason = activity.app.config.getString("account_reason");
        // Shows an alert with the account_reason text only when it is non-empty; otherwise the
        // click does nothing.
        if (StringUtils.isNotEmpty(accountReason)) {
            activity.alert(activity.getString(R.string.lib_plugins_wsmxydlzh), accountReason,
                    activity.getString(R.string.lib_plugins_hd));
        }
    }

    public static void attemptLogin(UnifyLoginActivity activity) {
        // ensureAgreed returns true when the box is NOT checked, so this branch stops the login
        // and only drops focus and the keyboard.
        if (activity.ensureAgreed()) {
            activity.clearInputFocus();
            return;
        }

        PasswordLoginTask loginAction = new PasswordLoginTask(activity, 0);
        // When DeviceUtils.needsLoginWarning holds, the task is not run here but handed to the
        // alert through a DialogCallback; otherwise it runs at once on this thread.
        if (DeviceUtils.needsLoginWarning(activity.app)) {
            activity.alert(R.string.lib_common_ts, R.string.lib_plugins_hmwxdlts, R.string.lib_plugins_hd,
                    new DialogCallback(19, loginAction), R.string.lib_common_qx);
        } else {
            loginAction.run();
        }
    }

    /**
     * Moving focus to the terms row leaves no input focused after both keyboards are hidden.
     */
    public final void clearInputFocus() {
        accountInput.clearFocus();
        pwdInput.clearFocus();
        ParcelWriter.hideSoftInput(accountInput);
        ParcelWriter.hideSoftInput(pwdInput);
        termsLayout.requestFocus();
    }

    /**
     * Returns true to mean "blocked": it toasts a warning and highlights the terms row so the user
     * sees what is missing.
     */
    public final boolean ensureAgreed() {
        if (!agreeCheckBox.isChecked()) {
            toastWarning(R.string.lib_plugins_nbxtyyy);
            ParcelWriter.highlight(termsLayout);
            return true;
        }
        return false;
    }

    @Override
    public final void onLoginAuthorized(int loginType, HashMap extras) {
        // The progress dialog opens before dispatch. Every branch either starts a post, whose
        // request code is the loginType, or reports failure and closes the dialog.
        showProgressDialog(R.string.lib_plugins_zzdl);
        switch (loginType) {
            case 1: {
                // The code is sent as-is; unlike the Google and Facebook branches, there is no
                // empty check here.
                String code0 = (String) extras.get("WEIXIN_LOGIN_CODE");
                HashMap params = loginHelper.baseParams();
                params.put("code", code0);
                StringBuilder builder = new StringBuilder();
                // Each branch appends its endpoint path to a fresh StringBuilder through
                // StringUtil.buildUrl, using the helper's context as the AppContext.
                loginHelper.post(1, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/wx"), params);
                break;
            }
            case 2: {
                String code1 = (String) extras.get("QQ_LOGIN_CODE");
                HashMap params = loginHelper.baseParams();
                params.put("code", code1);
                StringBuilder builder = new StringBuilder();
                loginHelper.post(2, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/qq"), params);
                break;
            }
            case 4: {
                String[] googleParams = new String[2];
                googleParams[0] = (String) extras.get("GA05");
                googleParams[1] = (String) extras.get("GA06");
                // Both GA05 and GA06 are required. If, for example, GA06 is null, "lost param" is
                // reported and no request is sent.
                if (StringUtils.isAnyEmpty(googleParams)) {
                    UnifyLoginActivity activity = loginHelper.loginActivity;
                    if (activity != null) {
                        activity.showLoginFailed("lost param");
                    }
                    break;
                }
                HashMap params = loginHelper.baseParams();
                params.put("googleIdToken", googleParams[0]);
                params.put("googleServerAuthCode", googleParams[1]);
                StringBuilder builder = new StringBuilder();
                loginHelper.post(4, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/google"), params);
                break;
            }
            case 5: {
                String[] facebookParams = new String[3];
                facebookParams[0] = (String) extras.get("FB01");
                facebookParams[1] = (String) extras.get("FB02");
                String facebookAvatar = (String) extras.get("FB03");
                facebookParams[2] = (String) extras.get("FB05");
                String facebookGender = (String) extras.get("FB04");
                // Only FB01, FB02 and FB05 are checked. Avatar (FB03) and gender (FB04) are
                // optional and sent even when null.
                if (StringUtils.isAnyEmpty(facebookParams)) {
                    UnifyLoginActivity activity = loginHelper.loginActivity;
                    if (activity != null) {
                        activity.showLoginFailed("lost param");
                    }
                    break;
                }
                HashMap params = loginHelper.baseParams();
                params.put("facebookId", facebookParams[0]);
                params.put("facebookName", facebookParams[1]);
                params.put("facebookAvatar", facebookAvatar);
                params.put("facebookGender", facebookGender);
                params.put("facebookAccessToken", facebookParams[2]);
                StringBuilder builder = new StringBuilder();
                loginHelper.post(5, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/facebook"), params);
                break;
            }
            case 6: {
                // Username, password and captcha data come from the password plugin's extras and
                // are forwarded unchecked.
                String username = (String) extras.get("KAI1");
                String password = (String) extras.get("KPD1");
                String captchaData = (String) extras.get("KCPC1");
                HashMap params = loginHelper.baseParams();
                params.put("username", username);
                params.put("password", password);
                params.put("captchaData", captchaData);
                StringBuilder builder = new StringBuilder();
                loginHelper.post(6, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/pwd2"), params);
                break;
            }
            case 7: {
                String douyinCode = (String) extras.get("DOUYIN_AUTH_CODE");
                String douyinGrantedPermissions = (String) extras.get("DOUYIN_GRANTED_PERMISSIONS");
                HashMap params = loginHelper.baseParams();
                params.put("code", douyinCode);
                // The granted-permissions string is sent under the grantType parameter.
                params.put("grantType", douyinGrantedPermissions);
                StringBuilder builder = new StringBuilder();
                loginHelper.post(7, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/bytedance"), params);
                break;
            }
            case 9: {
                // Anonymous login sends only the base parameters.
                HashMap params = loginHelper.baseParams();
                StringBuilder builder = new StringBuilder();
                loginHelper.post(9, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/anonymous"), params);
                break;
            }
            case 10: {
                String huaweiCode = (String) extras.get("HUAWEI_LOGIN_CODE");
                HashMap params = loginHelper.baseParams();
                params.put("code", huaweiCode);
                StringBuilder builder = new StringBuilder();
                loginHelper.post(10, StringUtil.buildUrl((AppContext) loginHelper.context, builder, "/api/app/account/login/huawei"), params);
                break;
            }
            default:
                // Unknown login types end here; the toast plus hideProgressDialog undo the dialog
                // opened above.
                toastError(R.string.lib_plugins_dlfsbzc);
                hideProgressDialog();
                break;
        }
    }

    @Override
    public final void onLoginFailed(int loginType, String message) {
        // Only types 2, 1 and 7 show a message; for any other type the failure just closes the
        // progress dialog. For type 2, a non-empty message is joined after "\r\n", while an empty
        // one adds nothing to the lib_plugins_dlsb text.
        if (loginType == 2) {
            toastError(getString(R.string.lib_plugins_dlsb, (StringUtils.isEmpty(message) ? "" : FormatUtils.concat("\r\n", message))));
        } else if (loginType == 1) {
            toastError(R.string.lib_plugins_dlfsbzc);
        } else if (loginType == 7) {
            toastError(message);
        }
        hideProgressDialog();
    }

    /**
     * Formats the failure text with the reason joined by ": ", then closes the progress dialog
     * that onLoginAuthorized opened.
     */
    public final void showLoginFailed(String errreason) {
        toastError(getString(R.string.lib_plugins_dlsb, FormatUtils.concat(": ", errreason)));
        hideProgressDialog();
    }
}
