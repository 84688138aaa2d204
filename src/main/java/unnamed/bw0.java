package unnamed;

/**
 * A GL/EGL failure with the error codes that were pending.
 */
public final class bw0 extends Exception {
    public final Object errorCodes;

    public bw0(String message, Object errorCodes) {
        super(message);
        this.errorCodes = errorCodes;
    }
}
