package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;

/**
 * Receives WeChat's answer to a payment (delivered to the app's WeChat pay entry screen) and tells
 * the payment waiting for it: paid (errCode 0), cancelled (-2) or failed.
 */
public final class WxPayHelper {
    private static final WxPayHelper instance = new WxPayHelper();

    /** The payment waiting for WeChat's answer; cleared once it is told. */
    public PayCallback listener;

    public static WxPayHelper getInstance() {
        return instance;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        PayCallback callback = listener;
        Bundle extras = data == null ? null : data.getExtras();
        if (callback == null || extras == null) {
            return;
        }
        listener = null;
        PayResp resp = new PayResp(extras);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("PREPAY_ID", resp.prepayId);
            result.put("EXT_DATA", resp.extData);
            callback.onResult("WECHAT_APP", result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onPayResult(3, "WECHAT_APP", "pay cancel");
        } else {
            callback.onPayResult(2, "WECHAT_APP", resp.errStr == null ? "pay faild" : resp.errStr);
        }
    }
}
