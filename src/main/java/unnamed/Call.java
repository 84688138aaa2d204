/*
 * Executes a Request over HttpURLConnection using the timeouts and redirect setting of the fm1
 * client. It writes any body, then gathers the status, headers and body stream into a Response
 * that the caller must close.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one request with the client's timeouts over HttpURLConnection.
 */
public class Call {
    public final fm1 client;
    public final Request request;

    public Call(fm1 client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request and returns the response, whatever its code; the caller closes it. */
    public Response execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        // The client timeouts are longs, but HttpURLConnection takes int milliseconds.
        connection.setConnectTimeout((int) client.connectTimeoutMillis);
        connection.setReadTimeout((int) client.timeoutMillis);
        connection.setInstanceFollowRedirects(client.followRedirects);
        connection.setRequestMethod(request.method);
        // addRequestProperty keeps repeated header names as separate values instead of replacing
        // them.
        for (String[] header : request.headers.entries) {
            connection.addRequestProperty(header[0], header[1]);
        }
        if (request.body != null) {
            // Output must be enabled before getOutputStream, which also makes the connection send
            // a body.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request.body);
            } finally {
                out.close();
            }
        }
        // Sending the request and reading the status line happen here, if they have not already.
        int code = connection.getResponseCode();
        ArrayList<String[]> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // A null key holds the HTTP status line, which is already reported through code and
            // message.
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                headers.add(new String[]{entry.getKey(), value});
            }
        }
        // For status 400 and above the body is read from the error stream, which may be null when
        // the server sent no body.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        // getContentLengthLong gives -1 when the length is unknown.
        return new Response(request, code, connection.getResponseMessage(), new HttpHeaders(headers),
                new Response.Body(stream, connection.getContentLengthLong()));
    }
}
