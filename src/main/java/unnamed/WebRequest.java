package unnamed;

/**
 * A request built by {@link RequestBuilder}.
 */
public final class WebRequest extends Request {
    public WebRequest(String url, String method, HttpHeaders headers, byte[] body) {
        super(url, method, headers, body);
    }
}
