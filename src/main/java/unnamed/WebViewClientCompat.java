package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the feedback pages: web links stay in the view, other schemes go to the
 * system.
 */
public final class WebViewClientCompat extends WebViewClient {
    public final int kind;

    public WebViewClientCompat(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return AdWebViewClient.openExternal(view, request.getUrl());
    }
}
