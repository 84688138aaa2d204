package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garrolix.libs.android.common.activity.WebViewActivity;
import com.garrolix.libs.android.plugins.activity.AdFeedbackTucaoActivity;

/**
 * Chrome client of the web screens. Every kind shows the load progress; kind 0 (the feedback
 * page) also opens the file picker for the page's file inputs.
 */
public final class WebChromeClientCompat extends WebChromeClient {
    public final WebViewActivity activity;
    public final int kind;

    public WebChromeClientCompat(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
            activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (kind != 0 || !(activity instanceof AdFeedbackTucaoActivity)) {
            return false;
        }
        AdFeedbackTucaoActivity feedback = (AdFeedbackTucaoActivity) activity;
        // A pick still pending is cancelled first, so the page's earlier input is answered too.
        if (feedback.uploadCallback != null) {
            feedback.uploadCallback.onReceiveValue(null);
        }
        feedback.uploadCallback = filePathCallback;
        feedback.resultHelper.chooseFiles(fileChooserParams);
        return true;
    }
}
