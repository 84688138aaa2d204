package unnamed;

import java.io.IOException;

/**
 * Reports whether a connectivity probe got a successful answer: done[0] is set to true then.
 */
public final class ProbeCallback {
    public final String url;
    public final boolean[] done;

    public ProbeCallback(String url, boolean[] done) {
        this.url = url;
        this.done = done;
    }

    public void onResponse(WebCall call, Response response) {
        if (response.isSuccessful()) {
            done[0] = true;
        }
    }

    public void onFailure(WebCall call, IOException e) {
        e.printStackTrace();
    }
}
