/*
 * Performs one HTTP call with HttpURLConnection. It applies the request's timeout to both connect
 * and read, sets the method and both header maps, and writes any body. It then gathers status,
 * response headers, length and the body stream into an HttpResult, leaving the stream open for the
 * caller to read and close.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Runs one HTTP request with HttpURLConnection. */
public class RequestExecutor {

    public static HttpResult execute(NetworkRequest request, Map additionalHeaders) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(request.retryState.timeoutMs);
        connection.setReadTimeout(request.retryState.timeoutMs);
        connection.setRequestMethod(request.method);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Set after the request's own headers, so an extra header with the same name replaces it.
        for (Object key : additionalHeaders.keySet()) {
            connection.setRequestProperty((String) key, (String) additionalHeaders.get(key));
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body);
            }
        }
        HttpResult result = new HttpResult();
        result.statusCode = connection.getResponseCode();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection reports the status line under a null key, so it is skipped.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    result.headers.add(new HttpHeader(header.getKey(), value));
                }
            }
        }
        result.contentLength = connection.getContentLength();
        // From 400 up, the body comes from the error stream, because getInputStream throws for
        // such codes; a 404 page, for example, is read via getErrorStream.
        result.content = result.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return result;
    }
}
