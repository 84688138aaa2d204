/*
 * Binder interface with a single remote call, onResult, which can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    void onResult(ComponentRef target, QueryRequest request, QueryInfoResultCallback callback) throws RemoteException;
}
