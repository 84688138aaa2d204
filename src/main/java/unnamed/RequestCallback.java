/*
 * Receives a request's outcome: a JSON result, an error, or cancellation.
 */
package unnamed;

import org.json.JSONObject;

public interface RequestCallback {
    void onSuccess(JSONObject jSONObject);

    void onError(AdError2 adError2);

    void onCancel();
}
