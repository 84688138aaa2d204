package unnamed;

/** A request got no response at all. */
public class ConnectionFailure extends RequestError {
    public ConnectionFailure(Throwable cause) {
        super(cause);
    }
}
