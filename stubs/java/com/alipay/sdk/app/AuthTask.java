// Stand-in for the Alipay SDK, not served by any registry: authorisation answers "cancelled"
// (resultStatus 6001); nobody is ever signed in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask() {
    }

    public AuthTask(Activity activity) {
    }

    /** Always answers that the user cancelled (6001). */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }

    /** Runs a queued authorisation task; it is answered as cancelled. */
    public static void a(AuthTask task) {
        task.authV2("", false);
    }
}
