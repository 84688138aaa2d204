package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * WeChat sign-in plugin (login type 1) over the WeChat open SDK. Without WeChat on the device,
 * sign-in reports that the method is unavailable; otherwise an authorisation request goes to
 * WeChat, whose answer arrives at the app's WeChat entry screen.
 */
public final class AppRegistrarHolder implements PlatformAction {
    public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();

    public IWXAPI api;
    public String appId;

    @Override
    public void init(Context context, HashMap config) {
        appId = (String) config.get("WEIXIN_APP_ID");
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    @Override
    public void login2(Activity activity, HashMap params, LoginListener callback) {
        if (api == null || !api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onLoginFailed(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
            }
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_" + System.currentTimeMillis();
        api.sendReq(req);
    }

    @Override
    public void logout(DispatchingCallback callback) {
        callback.setResult(1, false);
    }

    @Override
    public void shareToQq(Activity activity, HashMap params) {
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void clearSession(Context context, HashMap params) {
    }

    /** Opens the WeChat customer service chat (corp id and chat url from params) when WeChat is there. */
    @Override
    public void openCustomerService(UnifyKefuActivity activity, HashMap params, ApiClient apiClient) {
        if (api == null || !api.isWXAppInstalled()) {
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = (String) params.get("wx_corp_id");
        req.url = (String) params.get("wx_corp_kefu_url");
        api.sendReq(req);
    }
}
