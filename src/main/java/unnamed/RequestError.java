package unnamed;

/** A request failed for good. */
public class RequestError extends Exception {
    public RequestError() {
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
