package unnamed;

/**
 * Thrown when contents cannot be encoded.
 */
public final class fp extends Exception {
    public fp() {
    }

    public fp(String message) {
        super(message);
    }

    public fp(Throwable cause) {
        super(cause);
    }
}
