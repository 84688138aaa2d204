package unnamed;

import android.webkit.WebView;

/**
 * Answers a JavaScript bridge call in the web view that made it.
 */
public class JsResultCallback {
    public final WebView webView;
    public final long callbackId;

    public JsResultCallback(WebView webView, long callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    /** The called object is not registered: the page gets an error result. */
    public void onObjectNotFound() {
        onResult("{\"code\":-1,\"msg\":\"object not found\"}");
    }

    public void onResult(String json) {
        if (webView != null) {
            webView.post(() -> webView.loadUrl("javascript:window.JsBridge&&JsBridge.callback(" + callbackId + "," + json + ");"));
        }
    }
}
