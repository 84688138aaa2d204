package unnamed;

import android.webkit.WebView;

/** An ad measurement session over a web view (a library internal). */
public class l75 {
    public final uu1 partner;
    public final WebView webView;

    public l75(uu1 partner, WebView webView) {
        this.partner = partner;
        this.webView = webView;
    }
}
