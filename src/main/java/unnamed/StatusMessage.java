package unnamed;

/**
 * A message carrying a status code.
 */
public final class StatusMessage {
    public final int code;

    public StatusMessage(int code) {
        this.code = code;
    }
}
