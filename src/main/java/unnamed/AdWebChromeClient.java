package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garrolix.libs.android.plugins.activity.AdFeedbackActivity;

/**
 * Chrome client of the feedback page: shows the load progress and opens the file picker for the
 * page's file inputs.
 */
public final class AdWebChromeClient extends WebChromeClient {
    public final AdFeedbackActivity activity;

    public AdWebChromeClient(AdFeedbackActivity activity) {
        this.activity = activity;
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
        // A pick still pending is cancelled, so the page's earlier input is answered too.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        activity.fileChooser.open(activity, fileChooserParams);
        return true;
    }
}
