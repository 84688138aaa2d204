/*
 * Three failure callbacks, one for each form a failure can take: an error bundle, a code with a
 * message, or a bare code. The report defaults only forward to them.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The remote callback of a mediated ad load.
 */
public interface MediationCallback {
    void onAdFailedWithError(Bundle error) throws RemoteException;

    void onAdFailedWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;

    /**
     * Any RemoteException thrown by the forwarded call reaches the caller unchanged.
     */
    default void reportFailure(Bundle error) throws RemoteException {
        onAdFailedWithError(error);
    }

    default void reportFailureMessage(int code, String message) throws RemoteException {
        onAdFailedWithMessage(code, message);
    }

    default void reportFailureCode(int code) throws RemoteException {
        onAdFailedToLoad(code);
    }
}
