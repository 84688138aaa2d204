package unnamed;

/**
 * A mediation adapter could not be started.
 */
public final class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
