package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

import java.util.HashMap;

/**
 * A sign-in/share platform plugin held by LoginManager (WeChat, QQ, Douyin, Huawei, Google,
 * Facebook). Plugins without an in-app review flow report it as not done.
 */
public interface PlatformAction {
    void init(Context context, HashMap config);

    void login2(Activity activity, HashMap params, LoginListener callback);

    void logout(DispatchingCallback callback);

    void shareToQq(Activity activity, HashMap params);

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void clearSession(Context context, HashMap params);

    void openCustomerService(UnifyKefuActivity activity, HashMap params, ApiClient apiClient);

    /** Starts the platform's in-app review; the default has none and reports false. */
    default void launchReview(DispatchingCallback callback) {
        callback.setResult(1, false);
    }
}
