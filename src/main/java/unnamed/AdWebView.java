package unnamed;

/**
 * A web view that ads run in; pages call back into the app through named handlers.
 */
public interface AdWebView {
    void registerHandler(String name, MapCallback handler);
}
