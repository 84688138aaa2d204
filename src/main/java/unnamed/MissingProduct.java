/*
 * Parses one product entry from a JSON string into three final fields and renders them as a single
 * line for logs.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product the store did not return, read from the store's JSON.
 */
public final class MissingProduct {
    public final String productId;
    public final String productType;
    public final int statusCode;

    /**
     * Only malformed JSON throws; a missing productId or type becomes the empty string and a
     * missing statusCode becomes 0, per optString and optInt.
     */
    public MissingProduct(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.productId = object.optString("productId");
        this.productType = object.optString("type");
        this.statusCode = object.optInt("statusCode");
    }

    @Override
    public String toString() {
        return "UnfetchedProduct{productId='" + productId + "', productType='" + productType + "', statusCode=" + statusCode + "}";
    }
}
