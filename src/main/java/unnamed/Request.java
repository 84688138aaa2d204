package unnamed;

/**
 * An HTTP request: URL, method, headers and an optional body.
 */
public class Request {
    public final String url;
    public final String method;
    public final HttpHeaders headers;
    public final byte[] body;

    public Request(String url, String method, HttpHeaders headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
