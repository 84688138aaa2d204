/*
 * Handles both buttons of the reset-password screen. It reads the account type from the radio
 * group and the trimmed account text, and stops with a toast and focus when the account is empty.
 * Kind 0 then opens the captcha flow, and kind 1 checks the password and code, then posts the
 * reset request through the screen's presenter.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

import java.util.HashMap;

/**
 * Buttons of the reset-password screen: 0 sends the verification code (after the captcha), 1
 * submits the new password.
 */
public final class ButtonClickDispatcher implements View.OnClickListener {
    public final UnifyResetPwdActivity activity;
    public final int kind;

    public ButtonClickDispatcher(UnifyResetPwdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UnifyResetPwdActivity activity = this.activity;
        String captchaType = null;
        // When neither radio button is checked, captchaType stays null and the account-empty
        // message at 575 is used.
        if (activity.accountTypeGroup.getCheckedRadioButtonId() == R.id.rb_email) {
            captchaType = "EMAIL";
        } else if (activity.accountTypeGroup.getCheckedRadioButtonId() == R.id.rb_phone) {
            captchaType = "SMS";
        }
        String account = activity.accountIdInput.getText().toString().trim();
        if (StringUtils.isEmpty(account)) {
            if ("SMS".equals(captchaType)) {
                activity.toastError(R.string.lib_plugins_qsrsjhm);
            } else {
                activity.toastError(R.string.lib_plugins_qsryxdz);
            }
            activity.accountIdInput.requestFocus();
            return;
        }
        if (kind == 0) {
            // Kind 0 ends here, and the captcha result goes to ChooseCallback with the account and
            // captcha type.
            LoginManager.getInstance().showCaptcha(activity.getApp(), activity, "reset_pwd", new ChooseCallback(activity, account, captchaType, 10));
            return;
        }
        String password = activity.pwdInput.getText().toString().trim();
        String captcha = activity.captchaInput.getText().toString().trim();
        // The password is checked before the code, so only the first empty field gets the focus
        // and warning.
        if (StringUtils.isEmpty(password)) {
            activity.pwdInput.requestFocus();
            activity.toastWarning(R.string.lib_plugins_qsrmm);
            return;
        }
        if (StringUtils.isEmpty(captcha)) {
            activity.captchaInput.requestFocus();
            activity.toastWarning(R.string.lib_plugins_qsryzm);
            return;
        }
        HashMap<String, String> captchaParams = new HashMap<>();
        // The captchaId key is present but null, so the serialized JSON carries it as null.
        captchaParams.put("captchaId", null);
        captchaParams.put("captchaData", captcha);
        captchaParams.put("captchaType", captchaType);
        activity.showProgressDialog(R.string.lib_plugins_zztj);
        ResetPwdPresenter presenter = activity.presenter;
        HashMap params = new HashMap<>();
        params.put("deviceInfo", presenter.getDeviceInfo());
        params.put("username", account);
        params.put("password", password);
        // The captcha fields travel as a single JSON string inside the form parameters.
        params.put("captchaData", JSON.toJSONString(captchaParams));
        String url = StringUtil.buildUrl((AppContext) presenter.context, new StringBuilder(), "/api/app/account/password/reset");
        // The reply goes to ApiCallback2 kind 20, built on the same presenter.
        HttpClient2.post(url, presenter.buildHeaders(), params, new ApiCallback2(20, presenter));
    }
}
