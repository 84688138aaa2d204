package unnamed;

/**
 * A data source that was already closed.
 */
public class ClosedException extends java.io.IOException {
    public ClosedException(String message) {
        super(message);
    }
}
