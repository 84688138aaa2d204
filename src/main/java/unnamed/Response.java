/*
 * Holds an HTTP response: the request it answers, status code and message, headers, and a body
 * stream. Closing the response closes the body's stream, and a response may have no body at all.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * An HTTP response; the body must be closed (closing the response does it).
 */
public class Response implements Closeable {
    public final Request request;
    public final int code;
    public final String message;
    public final HttpHeaders headers;
    public final Body body;

    public Response(Request request, int code, String message, HttpHeaders headers, Body body) {
        this.request = request;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    /** A 2xx code. */
    public boolean isSuccessful() {
        // For example, 204 counts as success; 304 and 404 do not.
        return code >= 200 && code < 300;
    }

    public String header(String name) {
        return headers.get(name);
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        }
    }

    /** The response body as a stream. */
    public static final class Body implements Closeable {
        public final InputStream stream;
        public final long contentLength;

        public Body(InputStream stream, long contentLength) {
            this.stream = stream;
            this.contentLength = contentLength;
        }

        /**
         * Returns the same stream each time, so reading it consumes the body.
         */
        public InputStream byteStream() {
            return stream;
        }

        @Override
        public void close() {
            // Close errors are swallowed, so close never throws; a null stream is simply skipped.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
