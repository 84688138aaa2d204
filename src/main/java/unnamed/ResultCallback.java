package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Receives a result: the plain result ({@link #onResult}), or an ad load failure, reported as an
 * error bundle, a message and a code in that order. The failure methods do nothing by default.
 */
public interface ResultCallback extends Recorder {

    default void onAdFailedWithError(Bundle error) throws RemoteException {
    }

    default void onAdFailedWithMessage(int code, String message) throws RemoteException {
    }

    default void onAdFailedWithCode(int code) throws RemoteException {
    }

    default void onFailedWithError(Bundle error) throws RemoteException {
        onAdFailedWithError(error);
    }

    default void onFailedWithMessage(int code, String message) throws RemoteException {
        onAdFailedWithMessage(code, message);
    }

    default void onFailedWithCode(int code) throws RemoteException {
        onAdFailedWithCode(code);
    }
}
