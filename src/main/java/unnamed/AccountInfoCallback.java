package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply to the account info request. A successful reply replaces the info of the account asked
 * about while it is still signed in (LoginManager.applyAccount), and the listener gets the
 * current UserInfo with true; otherwise the previous info stays and the listener gets it with false.
 */
public class AccountInfoCallback extends ApiCallback {
    public final LoginManager manager;
    public final ApiClient apiClient;
    public final AppContext app;
    public final ItemListener listener;
    public final UserInfo previous;

    public AccountInfoCallback(LoginManager manager, ApiClient apiClient, AppContext app,
                               ItemListener listener, UserInfo previous) {
        this.manager = manager;
        this.apiClient = apiClient;
        this.app = app;
        this.listener = listener;
        this.previous = previous;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        if (json != null && ApiClient.isSuccess(json)) {
            JSONObject data = json.getJSONObject("data");
            // Only the account still signed in is updated, though another answer replaced its info;
            // a sign-out or another account meanwhile wins.
            if (data != null && app.userInfo != null && java.util.Objects.equals(app.userInfo.id, previous.id)) {
                LoginManager.applyAccount(app, data);
            }
            if (listener != null) {
                listener.onResult(app.userInfo, true);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(previous, false);
        }
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        if (listener != null) {
            listener.onResult(previous, false);
        }
    }
}
