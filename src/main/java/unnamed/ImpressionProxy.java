package unnamed;

import org.json.JSONObject;

/**
 * Sends collected signals under a key.
 */
public interface ImpressionProxy {
    Object sendSignals(String key, JSONObject signals);
}
