/*
 * A Runnable that passes content to the host's web view when it runs. Mode 0 loads the content as
 * UTF-8 HTML data; any other mode loads it as a script. If the host's webView is null at run time,
 * nothing happens.
 */
package unnamed;

public final class WebLoadTask implements Runnable {
    public final int mode;
    public final WebViewHost host;
    public final String content;

    public WebLoadTask(WebViewHost host, String content, int mode) {
        this.mode = mode;
        this.host = host;
        this.content = content;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AdWebView webView = this.host.webView;
                if (webView != null) {
                    webView.loadData(this.content, "text/html", "UTF-8");
                    return;
                }
                return;
            default:
                WebViewBase view = this.host.webView;
                if (view != null) {
                    view.loadScript(this.content);
                    return;
                }
                return;
        }
    }
}
