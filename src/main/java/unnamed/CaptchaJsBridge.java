package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Object the captcha page reaches as window.captchaBridge. The page calls onResult(data) with the
 * captcha data when the check is passed, or onResult with an empty value when it failed; either
 * way the dialog closes and the dialog's callback gets the result.
 */
public class CaptchaJsBridge {
    public final CaptchaDialog dialog;

    public CaptchaJsBridge(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void onResult(String data) {
        final boolean passed = data != null && !data.isEmpty();
        // JavaScript calls arrive on a WebView thread; the dialog is closed on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cleared first so that the cancel listener does not report a second result.
            ChooseCallback callback = dialog.callback;
            dialog.callback = null;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onResult(passed, data);
            }
        });
    }
}
