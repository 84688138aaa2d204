package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a dialog's page-load progress in its progress bar, hiding the bar once the page is done.
 * kind 1: captcha dialog.
 */
public class ProgressChromeClient extends WebChromeClient {
    public final CaptchaDialog dialog;
    public final int kind;

    public ProgressChromeClient(CaptchaDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (dialog.progressBar == null) {
            return;
        }
        if (newProgress >= 100) {
            dialog.progressBar.setVisibility(View.GONE);
        } else {
            dialog.progressBar.setVisibility(View.VISIBLE);
            dialog.progressBar.setProgress(newProgress);
        }
    }
}
