package unnamed;

/**
 * A call made on a remote service once it is bound.
 */
public interface RemoteCall {
    void notifyRemoteListener(Object service);
}
