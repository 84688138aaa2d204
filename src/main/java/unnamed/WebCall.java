package unnamed;

import java.io.IOException;

/**
 * A call that can also run in the background; its callback is invoked on that background thread.
 */
public final class WebCall extends Call {
    public WebCall(fm1 client, WebRequest request) {
        super(client, request);
    }

    public void enqueue(ProbeCallback callback) {
        Thread thread = new Thread(() -> {
            Response response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } finally {
                response.close();
            }
        }, "WebCall");
        thread.setDaemon(true);
        thread.start();
    }
}
