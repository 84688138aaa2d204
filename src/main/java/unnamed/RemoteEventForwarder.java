/*
 * Delivers each ad signal to a local dispatcher and, when a remote service is present, also sends
 * it over the binder in two one-way transactions: code 3 carries the whole signal written as a
 * parcelable and code 2 only its integer code.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteEventForwarder implements EventSink {

    public final EventDispatcher delegate;

    public final RemoteService remote;

    public RemoteEventForwarder(EventDispatcher delegate, RemoteService remote) {
        this.delegate = delegate;
        this.remote = remote;
    }

    @Override
    public final void sendEvent(final AdSignal param) {
        // The local dispatch always happens first, whether or not a remote is attached.
        this.delegate.sendEvent(param);
        BaseProxy remote = this.remote;
        if (remote != null) {
            // Each transaction has its own try, so a RemoteException in the first is logged and
            // the second is still attempted.
            try {
                Parcel parcel = remote.obtainParcel();
                ParcelHelper.writeParcelable(parcel, param);
                remote.transactOneway(parcel, 3);
            } catch (RemoteException e) {
                Log2.warn("#007 Could not call remote method.", e);
            }
        }
        if (remote != null) {
            try {
                int code = param.code;
                Parcel parcel = remote.obtainParcel();
                parcel.writeInt(code);
                remote.transactOneway(parcel, 2);
            } catch (RemoteException e) {
                Log2.warn("#007 Could not call remote method.", e);
            }
        }
    }
}
