package unnamed;

import java.util.HashMap;

/**
 * Messages from the app to a page in a web view.
 */
public final class WebViewBridge {
    /** Sends a message to the page. */
    public interface Channel {
        void send(HashMap message);
    }

    public final Channel channel;

    public WebViewBridge(Channel channel) {
        this.channel = channel;
    }
}
