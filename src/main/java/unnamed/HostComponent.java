package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A client of a bound service: its connection state and the listener told about failures.
 */
public abstract class HostComponent {
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int state;
    public FailureListener failureListener;

    public void connect() {
        state = 1;
    }

    public void disconnect() {
        state = 0;
    }

    public boolean isConnected() {
        return state == 2;
    }

    public boolean isConnecting() {
        return state == 1;
    }

    public Set getRequestedScopes() {
        return Collections.emptySet();
    }

    /**
     * Asks the bound service for the scopes; without a service the client stays connecting.
     */
    public void connectService(Object accountAccessor, Set scopes) {
        state = 1;
    }
}
