package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The remote cache service: each call waits for its reply.
 */
public final class CacheService extends BinderProxyBase {
    public CacheService(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    /**
     * Sends the request and returns the reply; the request is recycled.
     */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
