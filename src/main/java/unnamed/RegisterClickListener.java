/*
 * Handles taps on the registration screen, with the constructor's action code choosing what a tap
 * does: 0 requests a verification code, 1 submits the registration, 2 calls showAccountReason, 3
 * switches to password reset, 4 opens the privacy page, and any other code opens the terms page.
 * Each listener reads the activity's widgets at tap time, so it sees the current text and checked
 * states. Actions 0 and 1 both require the agreement box to be checked and take the channel from
 * the same radio group.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyRegisterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

import java.util.HashMap;

public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch in onClick, and values outside 0 to 4 behave like
     * 5.
     */
    public final int action;
    public final UnifyRegisterActivity activity;

    public RegisterClickListener(UnifyRegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when neither the email nor the phone radio button is checked; then an empty
        // account gets no error toast, only focus, and in action 0 a non-empty account passes the
        // null type on to ChooseCallback.
        String captchaType = null;
        UnifyRegisterActivity activity = this.activity;
        switch(this.action) {
            case 0: {
                int flag = UnifyRegisterActivity.DEFAULT_FLAG;
                // Without the agreement box checked nothing is validated or sent; the else branch
                // warns and moves focus to the terms area.
                if (activity.agreeCheckBox.isChecked()) {
                    if (activity.registerTypeGroup.getCheckedRadioButtonId() == R.id.rg_email) {
                        captchaType = "EMAIL";
                    } else if (activity.registerTypeGroup.getCheckedRadioButtonId() == R.id.rg_phone) {
                        captchaType = "SMS";
                    }

                    // Trimmed, so an account of only spaces counts as empty and blocks the
                    // request.
                    String account = activity.accountInput.getText().toString().trim();
                    if (StringUtils.isEmpty(account)) {
                        if ("EMAIL".equalsIgnoreCase(captchaType)) {
                            activity.toastError(R.string.lib_plugins_qsryxdz);
                        } else if ("SMS".equalsIgnoreCase(captchaType)) {
                            activity.toastError(R.string.lib_plugins_qsrsjhm);
                        }

                        activity.accountInput.requestFocus();
                    } else {
                        // The account and chosen channel travel inside the ChooseCallback handed
                        // to the captcha step, together with the "register" string.
                        LoginManager.getInstance().showCaptcha(
                                activity.getApp(),
                                activity,
                                "register",
                                new ChooseCallback(activity, account, captchaType, 9)
                        );
                    }
                } else {
                    activity.toastWarning(R.string.lib_plugins_nbxtyyy);
                    activity.termsLayout.requestFocus();
                    activity.clearInputFocus();
                }

                return;
            }
            case 1: {
                int flag = UnifyRegisterActivity.DEFAULT_FLAG;
                if (activity.agreeCheckBox.isChecked()) {
                    String account = activity.accountInput.getText().toString().trim();
                    String password = activity.pwdInput.getText().toString().trim();
                    String captcha = activity.captchaInput.getText().toString().trim();
                    // The captcha map is filled before validation but only serialized once every
                    // field passes; captchaId is always null and captchaType is added later.
                    HashMap<String, String> captchaParams = new HashMap<>();
                    captchaParams.put("captchaId", null);
                    captchaParams.put("captchaData", captcha);
                    if (activity.registerTypeGroup.getCheckedRadioButtonId() == R.id.rg_email) {
                        captchaType = "EMAIL";
                    } else if (activity.registerTypeGroup.getCheckedRadioButtonId() == R.id.rg_phone) {
                        captchaType = "SMS";
                    }

                    // Checks run in a fixed order, account then password then code, and only the
                    // first empty field gets focus and a message, so a form with all three empty
                    // points the user at the account.
                    if (StringUtils.isEmpty(account)) {
                        if ("EMAIL".equalsIgnoreCase(captchaType)) {
                            activity.toastError(R.string.lib_plugins_qsryxdz);
                        } else if ("SMS".equalsIgnoreCase(captchaType)) {
                            activity.toastError(R.string.lib_plugins_qsrsjhm);
                        }

                        activity.accountInput.requestFocus();
                    } else if (StringUtils.isEmpty(password)) {
                        activity.pwdInput.requestFocus();
                        activity.toastWarning(R.string.lib_plugins_qsrmm);
                    } else if (StringUtils.isEmpty(captcha)) {
                        activity.captchaInput.requestFocus();
                        activity.toastWarning(R.string.lib_plugins_qsryzm);
                    } else {
                        captchaParams.put("captchaType", captchaType);
                        // Shown before the request is posted; nothing in this method closes it.
                        activity.showProgressDialog(R.string.lib_plugins_zztj);
                        ApiClient client = activity.registerHelper;
                        // The captcha map goes into the form as one JSON string under captchaData,
                        // so with code 1234 over SMS that value encodes captchaData 1234,
                        // captchaType SMS and the null captchaId entry.
                        String captchaJson = JSON.toJSONString(captchaParams);
                        HashMap params = new HashMap<>();
                        params.put("deviceInfo", client.getDeviceInfo());
                        params.put("username", account);
                        params.put("password", password);
                        params.put("captchaData", captchaJson);
                        HashMap headers = client.buildHeaders();
                        StringBuilder builder = new StringBuilder();
                        // The URL joins the helper's context, cast to AppContext, with the
                        // register path; the post carries the helper's headers and device info,
                        // and ApiCallback2 receives the same client.
                        HttpClient2.post(
                                StringUtil.buildUrl((AppContext) activity.registerHelper.context, builder, "/api/app/account/register"),
                                headers,
                                params,
                                new ApiCallback2(19, client)
                        );
                    }
                } else {
                    activity.toastWarning(R.string.lib_plugins_nbxtyyy);
                    activity.termsLayout.requestFocus();
                    activity.clearInputFocus();
                }

                return;
            }
            case 2:
                UnifyRegisterActivity.showAccountReason(activity);
                return;
            case 3: {
                int flag = UnifyRegisterActivity.DEFAULT_FLAG;
                // The registration screen finishes before the reset screen starts, so it is not
                // left in the back stack behind it.
                activity.finish();
                Intent intent = new Intent(activity, UnifyResetPwdActivity.class);
                intent.addFlags(67108864);
                activity.startActivity(intent);
                return;
            }
            case 4: {
                int flag = UnifyRegisterActivity.DEFAULT_FLAG;
                AdWebViewActivity.start(activity, activity.getApp().getPrivacyUrl(), null);
                return;
            }
            // Case 5 shares the default branch, so unknown action codes also open the terms URL.
            case 5:
            default: {
                int flag = UnifyRegisterActivity.DEFAULT_FLAG;
                AdWebViewActivity.start(activity, activity.getApp().getTermsUrl(), null);
            }
        }
    }
}
