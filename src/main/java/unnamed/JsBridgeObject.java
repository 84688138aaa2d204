package unnamed;

import java.util.List;

/**
 * An object pages may call through the JavaScript bridge: the method name, its arguments and the
 * callback for the answer.
 */
public interface JsBridgeObject {
    void invoke(String methodName, List arguments, JsResultCallback callback);
}
