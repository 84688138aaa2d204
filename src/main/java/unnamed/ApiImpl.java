package unnamed;

import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

/**
 * Customer-service helper of the kefu screen: shows the WeChat customer-service link (kefuUrl)
 * when the WeChat plugin cannot open it.
 */
public final class ApiImpl extends ApiClient {
    public ApiImpl(int kind, UnifyKefuActivity activity, String kefuUrl) {
        super(kind, activity, kefuUrl);
    }
}
