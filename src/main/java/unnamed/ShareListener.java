/*
 * Receives the outcome of a QQ share request and writes it to the log: the result object on
 * success, the error on failure, or a cancel note.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Result of a QQ share: it is only logged.
 */
public final class ShareListener implements RequestCallback {
    @Override
    public void onSuccess(JSONObject jSONObject) {
        LogUtils2.logInfo("QQ share done: " + jSONObject);
    }

    @Override
    public void onError(AdError2 adError2) {
        LogUtils2.logInfo("QQ share failed: " + adError2);
    }

    @Override
    public void onCancel() {
        LogUtils2.logInfo("QQ share cancelled");
    }
}
