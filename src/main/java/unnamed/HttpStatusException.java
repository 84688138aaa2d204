package unnamed;

/**
 * An HTTP answer with an error status.
 */
public class HttpStatusException extends java.io.IOException {
    public HttpStatusException(String message) {
        super(message);
    }
}
