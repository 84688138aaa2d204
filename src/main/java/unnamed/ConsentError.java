package unnamed;

/**
 * The consent parameters could not be built.
 */
public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(int code, String message) {
        super(message);
        this.code = code;
    }
}
