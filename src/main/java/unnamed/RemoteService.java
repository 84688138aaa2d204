/*
 * Sends events to the remote event service over a binder: each dispatch writes the session, event
 * name and value into a parcel and sends it one-way.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the remote event service: events are sent one-way.
 */
public class RemoteService extends BaseProxy {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public void dispatch(RemoteSession session, String name, String value) {
        try {
            Parcel data = obtainParcel();
            data.writeValue(session);
            data.writeString(name);
            data.writeString(value);
            // Transaction code 1; a RemoteException is only logged, so callers get no error.
            transactOneway(data, 1);
        } catch (RemoteException e) {
            Log2.warn("#007 Could not call remote method.", e);
        }
    }
}
