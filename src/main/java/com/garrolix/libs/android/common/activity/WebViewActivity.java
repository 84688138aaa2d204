/*
 * Shows a web page in a WebView, taking the URL and toolbar title from the intent that start
 * builds. JavaScript and DOM storage are turned on and the custom view and chrome clients are
 * attached before the page loads. Back steps through the WebView history and closes the screen
 * only when there is nothing left to go back to.
 */
package com.garrolix.libs.android.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fuyou.aextrator.R;

import unnamed.BaseActivity3;
import unnamed.ErrorHandler;
import unnamed.StringUtils;
import unnamed.WebChromeClientCompat;
import unnamed.WebClient;

public class WebViewActivity extends BaseActivity3 {

    public String title = null;
    public ProgressBar progressBar = null;
    public WebView webView = null;
    public ViewGroup adContainer = null;

    static {
        // ensures ErrorHandler's static state is initialised
        Thread.UncaughtExceptionHandler handler = ErrorHandler.defaultHandler;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A context that is not an Activity has no task of its own, so NEW_TASK is needed to
        // launch from it.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressedCompaitble() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_common_activity_webview);

        initToolbar();

        adContainer = getView(R.id.ll_ad);
        progressBar = getView(R.id.pb_progress);
        webView = getView(R.id.webView);

        String url = getIntent().getStringExtra("KEY_URL");
        String title = getIntent().getStringExtra("KEY_TITLE");
        this.title = title;

        // An empty title leaves the toolbar with the title it already shows.
        if(StringUtils.isNotEmpty(title)){
            setTitle(title);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.setWebViewClient(new WebClient(4,this));
        webView.setWebChromeClient(new WebChromeClientCompat(this,2));

        // Without a URL nothing is loaded; the screen shows an error toast and finishes.
        if(StringUtils.isNotEmpty(url)){
            webView.loadUrl(url);
        }else {
            toast(R.string.lib_common_cscw);
            finish();
        }

        // Made visible once loadUrl has been called.
        progressBar.setVisibility(View.VISIBLE);
    }
}
