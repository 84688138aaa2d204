/*
 * Client-side binder proxy that forwards callback events to a remote object. Each method builds a
 * data parcel, writes the AdInterface first, adds any extra arguments, and sends the parcel with a
 * fixed transaction code. The codes and the write order make up the contract with whatever reads
 * these transactions, so changing either breaks the receiver.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BinderProxyBase implements RemoteCallback {
    @Override // unnamed.RemoteCallback
    public final void notifyCompleted(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        // Transaction codes used here are 1, 3 to 9, 11 and 13; each event method has its own
        // distinct code.
        transact(parcel, 8);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyProgress(AdInterface adInterface, RemoteEventData data) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        // Progress is the only event that carries a parcelable payload, and it is written after
        // the interface.
        ClassLoaderHolder.writeParcelable(parcel, data);
        transact(parcel, 7);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyOpened(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 1);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyPaused(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 3);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyStarted(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 6);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyCancelled(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 4);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyError(AdInterface adInterface, int i) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        // The error value goes as a plain int after the interface, so the receiver must read in
        // that order.
        parcel.writeInt(i);
        transact(parcel, 9);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyStopped(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 11);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyReady(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 13);
    }

    @Override // unnamed.RemoteCallback
    public final void notifyBuffering(AdInterface adInterface) {
        Parcel parcel = obtainData();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transact(parcel, 5);
    }

    /**
     * The binder, descriptor string and int are passed to the base class unchanged.
     */
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
