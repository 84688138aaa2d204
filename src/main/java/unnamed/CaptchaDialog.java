package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Dialog that shows the captcha page. LoginManager.showCaptcha fills the views and the callback
 * that gets the captcha result.
 */
public class CaptchaDialog extends Dialog {
    public WebView webView;
    public WebSettings webSettings;
    public ProgressBar progressBar;
    /** Gets the result: onResult(true, data) when passed, onResult(false, null) when cancelled. */
    public ChooseCallback callback;

    public CaptchaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        if (webView != null) {
            webView.stopLoading();
        }
        super.dismiss();
    }
}
