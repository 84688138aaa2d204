/*
 * Implements RequestCallback with empty bodies, so success, cancel and error results are all
 * dropped.
 */
package unnamed;

import org.json.JSONObject;

public final class NoOpRequestCallback implements RequestCallback {
    @Override
    public final void onSuccess(JSONObject jSONObject) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(AdError2 adError2) {
    }
}
