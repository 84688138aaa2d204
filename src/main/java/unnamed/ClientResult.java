package unnamed;

/**
 * The result of a client request.
 */
public final class ClientResult {
    public final boolean success;
    public final Object data;

    public ClientResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }
}
