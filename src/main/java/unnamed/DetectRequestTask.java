/*
 * Carries one page request's URL, method, headers and cookie, so running the task passes them to
 * the detector's detect call.
 */
package unnamed;

import java.util.Map;

/**
 * Hands one request of the page to the online detector, off the WebView's thread.
 */
public class DetectRequestTask implements Runnable {
    public final BaseTask detector;
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final String cookie;

    public DetectRequestTask(BaseTask detector, String url, String method, Map<String, String> headers, String cookie) {
        this.detector = detector;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        // With a null detector, running the task does nothing.
        if (detector != null) {
            detector.detect(url, method, headers, cookie);
        }
    }
}
