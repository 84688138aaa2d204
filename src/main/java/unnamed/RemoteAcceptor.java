package unnamed;

import android.os.RemoteException;

/**
 * Performs a remote call on a client and completes the source with its result.
 */
public interface RemoteAcceptor {
    void accept(Object client, CompletionSource source) throws RemoteException;
}
