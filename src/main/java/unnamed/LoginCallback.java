/*
 * Routes one API response to a handler chosen by mode. Mode 0 treats a successful result as a
 * finished account step and reports true or false to a DispatchingCallback. Mode 1 reads an
 * integer status and, when it is 0, asks the manager to fetch account info before telling an
 * ItemListener. Any other mode pulls signing values from the response and hands them to a
 * SignedLoginTask. context, callback and target are cast differently in each mode, so each mode
 * needs matching object types or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.ContextWrapper;

import com.alibaba.fastjson.JSONObject;

import java.util.Timer;

public final class LoginCallback extends ApiCallback {
    public final int mode;
    public final ContextWrapper context;
    public final Object callback;
    public final Object target;

    /**
     * apiClient is not stored. mode picks the branch taken in both onSuccess and onFailure, and
     * any value other than 0 or 1 takes the signing path.
     */
    public LoginCallback(Object target, ApiClient apiClient, ContextWrapper context, Object callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void onFailure(int code, Object data, String message) {
        switch (this.mode) {
            case 0:
                // Mode 0 calls its callback without a null check, so it needs a non-null
                // DispatchingCallback.
                JSONObject result = (JSONObject) data;
                ((DispatchingCallback) this.callback).onResult(null, false);
                return;
            case 1:
                JSONObject statusResult = (JSONObject) data;
                LoginManager.lock.getClass();
                ItemListener itemListener = (ItemListener) this.callback;
                if (itemListener != null) {
                    itemListener.onResult(code, false);
                    return;
                }
                return;
            default:
                JSONObject signResult = (JSONObject) data;
                LoginListener loginListener = (LoginListener) this.callback;
                if (loginListener != null) {
                    // A failure in the signing path always reports code 2 with a fixed message,
                    // whatever code the server sent.
                    loginListener.onError(2, "login faild");
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.mode) {
            case 0:
                JSONObject result = (JSONObject) data;
                DispatchingCallback dispatchingCallback = (DispatchingCallback) this.callback;
                LoginManager loginManager = (LoginManager) this.target;
                // Only a successful result applies the account, cancels and clears the manager's
                // timer so it cannot fire later, and reports true. Any other result reports false.
                if (ApiClient.isSuccess(result)) {
                    LoginManager.applyAccount((AppContext) this.context, null);
                    Timer timer = loginManager.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    loginManager.timer = null;
                    dispatchingCallback.onResult(null, true);
                    return;
                }
                dispatchingCallback.onResult(null, false);
                return;
            case 1:
                JSONObject statusResult = (JSONObject) data;
                ItemListener itemListener = (ItemListener) this.callback;
                ExceptionHandlerHolder exceptionHandlerHolder = LoginManager.lock;
                statusResult.toJSONString();
                exceptionHandlerHolder.getClass();
                // fastjson's getIntValue yields 0 for a missing key, so an absent status counts as
                // success. Status 0 refreshes account info and reports (0, true); status 3 reports
                // (3, false).
                int intValue = statusResult.getIntValue("status");
                if (intValue == 0) {
                    ((LoginManager) this.target).fetchAccountInfo((AppContext) this.context, null);
                    if (itemListener != null) {
                        itemListener.onResult(intValue, true);
                        return;
                    }
                    return;
                }
                if (itemListener != null) {
                    itemListener.onResult(intValue, false);
                    return;
                }
                return;
            default:
                JSONObject signResult = (JSONObject) data;
                ExceptionHandlerHolder registrarLogger = AppRegistrarHolder.logger;
                signResult.toJSONString();
                registrarLogger.getClass();
                if (ApiClient.isSuccess(signResult)) {
                    // The nested data object must carry signature, timestamp and nonceStr. context
                    // must be an Activity so the task can be run on its UI thread.
                    JSONObject signData = signResult.getJSONObject("data");
                    String signature = signData.getString("signature");
                    String timestamp = signData.getString("timestamp");
                    String nonceStr = signData.getString("nonceStr");
                    Activity activity = (Activity) this.context;
                    LoginListener loginListener = (LoginListener) this.callback;
                    activity.runOnUiThread(new SignedLoginTask(this, activity, nonceStr, timestamp, signature, loginListener));
                    return;
                }
                LoginListener failureListener = (LoginListener) this.callback;
                if (failureListener != null) {
                    failureListener.onError(2, "login faild");
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut for the status-check path that fixes mode to 1.
     */
    public LoginCallback(LoginManager loginManager, AppContext appContext, ItemListener itemListener) {
        this.mode = 1;
        this.context = appContext;
        this.callback = itemListener;
        this.target = loginManager;
    }
}
