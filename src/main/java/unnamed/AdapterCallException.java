package unnamed;

/**
 * A call into a mediation adapter threw.
 */
public final class AdapterCallException extends Exception {
    public AdapterCallException(Throwable cause) {
        super(cause);
    }
}
