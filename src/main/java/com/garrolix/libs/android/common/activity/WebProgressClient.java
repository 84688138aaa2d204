/*
 * Chrome client that copies page load progress, 0 to 100, into the activity's progressBar. It
 * hides the bar with View.GONE (8) at 100 and shows it with View.VISIBLE (0) below that.
 */
package com.garrolix.libs.android.common.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebProgressClient extends WebChromeClient {
    public final WebViewActivity activity;
    public WebProgressClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int n) {
        super.onProgressChanged(webView, n);
        this.activity.progressBar.setProgress(n);
        this.activity.progressBar.setVisibility(n == 100 ? 8 : 0);
    }
}
