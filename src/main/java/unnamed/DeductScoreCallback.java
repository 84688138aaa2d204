package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply to the score deduction. The listener gets (status, true) on success, after the account
 * info is reloaded so the shown score is current, or (status, false) with the backend's status
 * code (e.g. 100003 not enough score, 100008 not signed in), or -1 when no reply came.
 */
public class DeductScoreCallback extends ApiCallback {
    public final LoginManager manager;
    public final AppContext app;
    public final ItemListener listener;

    public DeductScoreCallback(LoginManager manager, AppContext app, ItemListener listener) {
        this.manager = manager;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        int status = json != null && json.containsKey("status") ? json.getIntValue("status") : -1;
        if (json != null && ApiClient.isSuccess(json)) {
            manager.fetchAccountInfo(app, null);
            if (listener != null) {
                listener.onResult(status, true);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(status, false);
        }
    }

    @Override
    public void onFailure(int statusCode, Object response, String message) {
        if (listener != null) {
            listener.onResult(-1, false);
        }
    }
}
