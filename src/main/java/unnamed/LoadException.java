package unnamed;

/**
 * A load that did not produce a result; reason 1 means the key is blocked.
 */
public final class LoadException extends Exception {
    public final int reason;

    public LoadException(int reason) {
        super("load failed: " + reason);
        this.reason = reason;
    }

    public LoadException(int reason, Throwable cause) {
        super("load failed: " + reason, cause);
        this.reason = reason;
    }
}
