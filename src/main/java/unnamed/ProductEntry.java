/*
 * Parses a product's store JSON once, at construction. It keeps the raw text for toString, plus
 * the id and type read from it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of one product, read from the store's JSON.
 */
public final class ProductEntry {
    public final String json;
    public final String productId;
    public final String productType;

    public ProductEntry(String json) throws JSONException {
        this.json = json;
        JSONObject object = new JSONObject(json);
        // optString gives an empty string, not null, when a key is absent, so a missing id or type
        // is stored as that; text that is not a JSON object makes the constructor throw
        // JSONException.
        this.productId = object.optString("productId");
        this.productType = object.optString("type");
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }
}
