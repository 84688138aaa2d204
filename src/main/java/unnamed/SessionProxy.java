/*
 * Sends session calls across a binder. Each method gets a parcel, writes its arguments in a fixed
 * order and sends it with a code of its own: 1 for prewarm, 2 for endSession and 3 for open. The
 * receiving side must read the values in the same order and with the same codes, so reordering a
 * write or changing a code breaks the call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class SessionProxy extends BinderProxyBase implements SessionCallback {
    public SessionProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }

    @Override
    public final void endSession(SessionToken token, String str) {
        Parcel parcel = obtainParcel();
        ClassLoaderHolder.writeInterface(parcel, token);
        parcel.writeString(str);
        sendTransaction(parcel, 2);
    }

    @Override
    public final void open(SessionToken token, String str, String str2, Bundle bundle, boolean z, OpenCallback callback) {
        Parcel parcel = obtainParcel();
        ClassLoaderHolder.writeInterface(parcel, token);
        parcel.writeString(str);
        parcel.writeString(str2);
        ClassLoaderHolder.writeParcelable(parcel, bundle);
        // The boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
        ClassLoaderHolder.writeInterface(parcel, callback);
        sendTransaction(parcel, 3);
    }

    @Override
    public final void prewarm(SessionToken token, List list, PrewarmCallback callback) {
        Parcel parcel = obtainParcel();
        ClassLoaderHolder.writeInterface(parcel, token);
        // The list is written as a typed list, so its elements must be Parcelable.
        parcel.writeTypedList(list);
        ClassLoaderHolder.writeInterface(parcel, callback);
        sendTransaction(parcel, 1);
    }
}
