/*
 * Opens the URL with the query appended, applies the timeouts and optional user agent, then reads
 * the whole body, error bodies included, into a UTF-8 string returned with the status code. The
 * connection is disconnected even when reading throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HttpRequester over HttpURLConnection.
 */
public class DefaultHttpRequester implements HttpRequester {
    public int connectTimeout = 15000;
    public int readTimeout = 30000;
    public String userAgent;

    @Override
    public HttpResponse request(String url, String query) throws IOException {
        // The query is joined with & when the URL already has a ?, so "a?x=1" plus "y=2" gives
        // "a?x=1&y=2"; a null or empty query leaves the URL unchanged.
        String fullUrl = query == null || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int code = connection.getResponseCode();
            // Status 400 or above reads the error stream, which may be null, and then the body is
            // empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, new String(out.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void setTimeouts(long connectMillis, long readMillis) {
        // Millisecond values above Integer.MAX_VALUE do not fit the int cast and wrap around.
        connectTimeout = (int) connectMillis;
        readTimeout = (int) readMillis;
    }
}
