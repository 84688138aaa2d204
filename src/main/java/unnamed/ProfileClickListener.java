/*
 * Handles the account profile screen's buttons, with one listener per button chosen by index. The
 * delete button only opens a confirmation dialog. Its positive action calls unregister, which
 * takes the device info and request headers from an ApiClient, posts the request, and routes the
 * answer through LoginCallback to the DispatchingCallback.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountProfileActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyResetPwdActivity;

import java.util.HashMap;

/**
 * Buttons of the account profile: 0 resets the password, 1 signs out, 2 deletes the account on
 * the backend (after a confirmation) and signs out.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final UnifyAccountProfileActivity activity;
    public final int index;

    public ProfileClickListener(UnifyAccountProfileActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        UnifyAccountProfileActivity activity = this.activity;
        // Any index other than 0 or 1 takes the default branch, so index 2 and any larger value
        // all lead to the delete confirmation.
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, UnifyResetPwdActivity.class));
                return;
            case 1:
                // Passes null as the account to LoginManager, then closes the profile screen.
                LoginManager.applyAccount(activity.getApp(), null);
                activity.finish();
                return;
            default:
                activity.alert(R.string.lib_common_ts, R.string.qdzxdqzhm, R.string.lib_common_qd,
                        (dialog, which) -> unregister(activity), R.string.lib_common_qx);
        }
    }

    /** Asks the backend to delete the account; the answer goes to DispatchingCallback 21. */
    public static void unregister(UnifyAccountProfileActivity activity) {
        AppContext app = activity.getApp();
        UserInfo userInfo = app.userInfo;
        DispatchingCallback callback = new DispatchingCallback(21, activity);
        // With no signed-in user, the callback gets a failure at once, with no progress dialog and
        // no request.
        if (userInfo == null) {
            callback.onResult(null, false);
            return;
        }
        activity.showProgressDialog();
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        // The accountId comes from the same userInfo checked above; the deviceInfo comes from the
        // ApiClient that also supplies the request headers.
        params.put("accountId", userInfo.id);
        String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/account/unregister");
        HttpClient2.post(url, apiClient.buildHeaders(), params, new LoginCallback(LoginManager.getInstance(), apiClient, app, callback, 0));
    }
}
