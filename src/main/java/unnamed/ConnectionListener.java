package unnamed;

/**
 * Told when a service connection is up and when it is suspended.
 */
public interface ConnectionListener {
    void onConnected();

    void onConnectionSuspended(int cause);
}
