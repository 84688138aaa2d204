/*
 * Returns false from both URL-loading hooks, so the WebView loads each link itself rather than
 * handing it to another app.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page navigation inside the WebView. kind 1: captcha dialog.
 */
public class SimpleWebViewClient extends WebViewClient {
    public final int kind;

    public SimpleWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    /**
     * The String form serves older Android versions that do not call the request-based hook.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
