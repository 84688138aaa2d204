package unnamed;

import org.json.JSONObject;

/**
 * Creates mediation adapters by class name.
 */
public interface AdapterFactory {
    Object createAdapter(String className, JSONObject config);

    Object createRtbAdapter(String className);
}
