// Stand-in for the Alipay SDK, not served by any registry: payments and authorisation answer
// "cancelled" (resultStatus 6001); nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Always answers that the user cancelled (6001). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "0.0.0-standin";
    }

    public void dismissLoading() {
    }
}
