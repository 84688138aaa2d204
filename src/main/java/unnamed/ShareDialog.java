package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/**
 * Shows the QQ download page in a web view when QQ cannot take the share.
 */
public final class ShareDialog extends Dialog {
    public static final Object defaultTheme = android.R.style.Theme_Translucent_NoTitleBar;

    public final String url;
    public final Object listener;
    public final AccessToken token;

    public ShareDialog(Activity activity, String url, Object listener, AccessToken token) {
        super(activity, (Integer) defaultTheme);
        this.url = url;
        this.listener = listener;
        this.token = token;
        WebView webView = new WebView(activity);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
