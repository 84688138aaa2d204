/*
 * Client-side binder proxy that marshals testOutOfContext calls into a Parcel and sends them to
 * the remote side under the given interface descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BinderProxyBase implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 4);
    }

    @Override // unnamed.OutOfContextTester
    public final void testOutOfContext(String str, AdInterface adInterface, AdInterface adInterface2) {
        // The argument order, a string and then two interfaces, must match the order the remote
        // side reads in. The parcel is sent with transaction code 1.
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        ClassLoaderHolder.writeInterface(parcel, adInterface2);
        sendParcel(parcel, 1);
    }
}
