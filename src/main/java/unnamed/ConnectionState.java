package unnamed;

/**
 * Whether the connection is up, and the request waiting for it; guarded by lock.
 */
public final class ConnectionState {
    public final Object lock = new Object();
    public boolean connected;
    public Object pending;
}
