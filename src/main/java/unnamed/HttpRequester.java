package unnamed;

import java.io.IOException;

/**
 * Sends GET requests: the query string is appended to the URL.
 */
public interface HttpRequester {
    HttpResponse request(String url, String query) throws IOException;

    void setTimeouts(long connectMillis, long readMillis);
}
