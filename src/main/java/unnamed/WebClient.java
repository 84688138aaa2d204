/*
 * Routes web view navigation for kind 4: http and https links stay in the view, and any other
 * scheme goes to whatever app takes an ACTION_VIEW intent. For kind 4 the progress bar is shown
 * when a page starts and hidden when it ends. Any other kind leaves loading to the web view and
 * does not touch the bar.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrolix.libs.android.common.activity.WebViewActivity;

/**
 * Web view client of the app's screens. Kind 4 serves {@link WebViewActivity}: web links load in
 * the page, other schemes open in the app that handles them, and the progress bar shows while a
 * page loads.
 */
public final class WebClient extends WebViewClient {
    public final int kind;
    public final WebViewActivity activity;

    public WebClient(int kind, WebViewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (kind) {
            case 4: {
                Uri uri = request.getUrl();
                // A missing scheme becomes empty text and is sent out like any other non-web
                // scheme. Lowercasing lets HTTPS match as well.
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
                if (scheme.equals("http") || scheme.equals("https")) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 4 && activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 4 && activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
