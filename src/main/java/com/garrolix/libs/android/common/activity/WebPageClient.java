/*
 * WebView client that keeps link navigation inside the given WebView and takes the activity's
 * title from the page when none was set.
 */
package com.garrolix.libs.android.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringUtils;

public final class WebPageClient extends WebViewClient {

    public final WebViewActivity activity;

    public WebPageClient(WebViewActivity webViewActivity){
        this.activity = webViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null URL returns false, so the WebView applies its default handling. Any other URL is
        // loaded here, and returning true stops the default.
        if ( url == null){
            return false;
        }
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if ( StringUtils.isEmpty( activity.title) ) {
            this.activity.setTitle(webView.getTitle());
        }
    }

}
