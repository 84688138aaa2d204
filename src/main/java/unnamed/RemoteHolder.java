package unnamed;

/**
 * Holds the remote end of a binder connection.
 */
public final class RemoteHolder {
    public Object remote;

    public RemoteHolder(Object remote) {
        this.remote = remote;
    }
}
