package unnamed;

import android.app.Activity;

import com.fuyou.aextrator.R;

/**
 * Second step of a WeChat QR sign-in: the backend signed the request (nonceStr, timestamp,
 * signature), and the WeChat QR authorisation would start. WeChat is not available here, so the
 * listener is told the sign-in type is not supported.
 */
public final class SignedLoginTask implements Runnable {
    public final LoginCallback source;
    public final Activity activity;
    public final String nonceStr;
    public final String timestamp;
    public final String signature;
    public final LoginListener listener;

    public SignedLoginTask(LoginCallback source, Activity activity, String nonceStr, String timestamp, String signature, LoginListener listener) {
        this.source = source;
        this.activity = activity;
        this.nonceStr = nonceStr;
        this.timestamp = timestamp;
        this.signature = signature;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
        }
    }
}
