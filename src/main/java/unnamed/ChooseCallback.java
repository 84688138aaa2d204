package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Continues a screen's flow after a captcha or an upload. kind picks the flow: 9 register and 10
 * reset password (send the verification code), 11 password sign-in, 0 complaint (submit after the
 * attachments are uploaded). first and second carry the flow's inputs.
 */
public final class ChooseCallback {
    public final int kind;
    public final Object owner;
    public final String first;
    public final String second;

    public ChooseCallback(Object owner, String first, String second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Result of the captcha dialog: passed with the captcha data, or false with a reason. The
     * code flows then send the verification code to first (the account) by second (EMAIL or
     * SMS), and DispatchingCallback 25 (register) or 26 (reset) counts down the server's seconds;
     * the sign-in flow signs in with first and second (account and password).
     */
    public void onResult(boolean passed, String captchaData) {
        switch (kind) {
            case 11: {
                UnifyLoginActivity activity = (UnifyLoginActivity) owner;
                if (!passed) {
                    activity.runOnUiThread(() -> activity.showLoginFailed(captchaData));
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("KAI1", first);
                map.put("KPD1", second);
                map.put("KCPC1", captchaData);
                activity.runOnUiThread(() -> LoginManager.getInstance().login(activity, 6, map, activity));
                return;
            }
            default: {
                BaseActivity activity = (BaseActivity) owner;
                if (!passed) {
                    activity.runOnUiThread(() -> activity.toastError(R.string.lib_plugins_fsyzmsb));
                    return;
                }
                activity.showProgressDialog();
                LoginManager.sendCaptcha(activity.getApp(), first, second, captchaData,
                        new DispatchingCallback(kind == 9 ? 25 : 26, activity));
            }
        }
    }

    /**
     * The complaint's attachments are uploaded (their storage keys in uploaded), so the complaint
     * itself is submitted; a failed upload ends the submission with an error.
     */
    public void onResult(ArrayList<String> uploaded, boolean success) {
        final AdComplaintActivity activity = (AdComplaintActivity) owner;
        if (!success) {
            activity.runOnUiThread(() -> {
                activity.hideProgressDialog();
                activity.toastError(R.string.wjscsb);
            });
            return;
        }
        AppContext app = activity.app;
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        if (app.userInfo != null) {
            params.put("accountId", app.userInfo.id);
        }
        params.put("reason", ClickListener3.reasonOf(activity));
        params.put("detail", activity.detailEdit.getText().toString().trim());
        params.put("contact", activity.contactEdit.getText().toString().trim());
        params.put("complaintAccountId", activity.accountIdEdit.getText().toString().trim());
        params.put("images", new JSONArray(new ArrayList<Object>(uploaded)));
        String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/complaint/submit");
        HttpClient2.post(url, apiClient.buildHeaders(), params, new ApiCallback2(0, activity));
    }
}
