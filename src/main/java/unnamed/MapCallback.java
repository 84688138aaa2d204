/*
 * Declares a callback that receives a result object together with a parameter map.
 */
package unnamed;

import java.util.Map;

/**
 * Callback interface
 */
public interface MapCallback {
    void onResult(Object result, Map params);
}
