package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy2 extends BinderProxyBase {

    /**
     * The write order (component, string, parcelable, then the int) must match what the remote
     * side reads. The call uses transaction code 1, and the reply is recycled after its binder is
     * read.
     */
    public final IBinder openSession(ComponentRef componentRef, String string, ParcelableValue parcelableValue) {
        Parcel parcel = obtainRequest();
        ClassLoaderHolder.writeInterface(parcel, componentRef);
        parcel.writeString(string);
        ClassLoaderHolder.writeInterface(parcel, parcelableValue);
        parcel.writeInt(262180000);
        Parcel parcel2 = transact(parcel, 1);
        IBinder iBinder = parcel2.readStrongBinder();
        parcel2.recycle();
        return iBinder;
    }

    public ServiceProxy2(IBinder iBinder, String string, int n) {
        super(iBinder, string, n);
    }
}
