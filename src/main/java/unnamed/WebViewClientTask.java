/*
 * Runnable that installs a yp4 holder as the WebViewClient of the holder's WebView. Any mode other
 * than 0 only queues a new mode-0 task on the holder's executor b. Mode 0 holds the lock c while
 * it reads the current client and keeps it in e. It then puts the holder in its place and calls x.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewClientTask implements Runnable {
    public final int mode;
    public final yp4 holder;

    public WebViewClientTask(yp4 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                yp4 adWebHolder = this.holder;
                WebViewClientTask webViewClientTask = new WebViewClientTask(adWebHolder, 0);
                // The actual work always happens in a mode-0 task on executor b, not on the thread
                // that ran this one.
                adWebHolder.b.execute(webViewClientTask);
                return;
            }
            case 0: {
                yp4 adWebHolder = this.holder;
                // Reading f and writing e happen under lock c, so the check and the swap act as
                // one step.
                synchronized (adWebHolder.c) {
                    WebViewClient webViewClient;
                    WebView webView = adWebHolder.f;
                    // With no WebView set, nothing is read or replaced.
                    if (webView != null) {
                        try {
                            WebViewClient currentClient = null;
                            // From API 26 the platform getter is used. Older versions need the
                            // GET_WEB_VIEW_CLIENT feature, and without it an IllegalStateException
                            // is thrown.
                            if (Build.VERSION.SDK_INT >= 26) {
                                currentClient = webView.getWebViewClient();
                            } else if (sy2.q("GET_WEB_VIEW_CLIENT")) {
                                try {
                                    currentClient = kt2.d(webView);
                                }
                                catch (RuntimeException runtimeException) {
                                    // A failure of kt2.d is logged under the
                                    // "AdUtil.getWebViewClient" tag and then turned into the same
                                    // IllegalStateException that the catch below handles.
                                    bi6.C.h.d("AdUtil.getWebViewClient", runtimeException);
                                    throw new IllegalStateException("getWebViewClient not supported");
                                }
                            } else {
                                throw new IllegalStateException("getWebViewClient not supported");
                            }
                            webViewClient = currentClient;
                        }
                        catch (IllegalStateException illegalStateException) {
                            // the current client can't be read, so nothing is replaced
                            return;
                        }
                        // The identity check makes a second run a no-op once the holder is
                        // installed, so e is never overwritten with the holder itself.
                        if (webViewClient != adWebHolder) {
                            // A null current client leaves the earlier value of e as it was.
                            if (webViewClient != null) {
                                adWebHolder.e = webViewClient;
                            }
                            webView.setWebViewClient(adWebHolder);
                            // x is called only after the holder has just been set as the client.
                            adWebHolder.x();
                        }
                    }
                    return;
                }
            }
        }
    }
}
