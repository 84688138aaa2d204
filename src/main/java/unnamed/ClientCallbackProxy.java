package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client's callback binder: results and errors are sent to it one-way.
 */
public final class ClientCallbackProxy extends BinderProxyBase {
    public ClientCallbackProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    public void transact(Parcel data, int code) throws RemoteException {
        transactOneway(data, code);
    }
}
