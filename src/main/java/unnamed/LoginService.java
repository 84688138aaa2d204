package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.util.HashMap;

/**
 * Sends the login screen's sign-in requests and applies the returned account. The login screen is
 * closed on success; failures are shown on it.
 */
public final class LoginService extends ApiClient {
    public final Object context;
    public UnifyLoginActivity loginActivity;

    public LoginService(AppContext context, UnifyLoginActivity activity, int kind, boolean flag) {
        super(context, activity, kind, flag);
        this.context = context;
        this.loginActivity = activity;
    }

    /** A new parameter map holding the device info every request carries. */
    public HashMap baseParams() {
        HashMap params = new HashMap();
        params.put("deviceInfo", getDeviceInfo());
        return params;
    }

    /**
     * POSTs a sign-in of the given type. The account in the answer becomes the signed-in user;
     * a password sign-in also caches the user name for the next visit.
     */
    public void post(final int loginType, String url, final HashMap params) {
        HashMap headers = buildHeaders();
        headers.remove("xgm-token");
        HttpClient2.post(url, headers, params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                if (!ApiClient.isSuccess(json)) {
                    fail(json.getIntValue("status"), json.getString("msg"));
                    return;
                }
                AppContext app = (AppContext) context;
                LoginManager.applyAccount(app, json.getJSONObject("data"));
                if (loginType == 6) {
                    ActivityAction.getInstance(app).putString((String) params.get("username"), "PLG_CACHE_USERNAME", true);
                }
                final UnifyLoginActivity activity = loginActivity;
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        activity.hideProgressDialog();
                        activity.setResult(android.app.Activity.RESULT_OK);
                        activity.finish();
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                fail(statusCode, message);
            }
        });
    }

    private void fail(int status, String message) {
        final UnifyLoginActivity activity = loginActivity;
        if (activity == null) {
            return;
        }
        final String reason;
        if (status == 100026) {
            reason = activity.getString(R.string.lib_plugins_zhhmmcw);
        } else if (status == 100027) {
            reason = activity.getString(R.string.lib_plugins_yzmcw);
        } else if (status == 100019) {
            reason = activity.getString(R.string.lib_plugins_zhbcz);
        } else {
            reason = message;
        }
        activity.runOnUiThread(() -> activity.showLoginFailed(reason));
    }
}
