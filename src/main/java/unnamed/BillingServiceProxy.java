/*
 * Client-side Binder proxy for a remote billing service. Each method obtains a parcel from the
 * base class and writes its arguments in the exact order the remote side reads them. It sends them
 * with a fixed transaction code through transactAndReply, decodes the reply as a Bundle via
 * ParcelCodec.readTyped or as a plain int, then recycles the reply. Each Bundle argument is
 * written as the AIDL marker 1 followed by its contents, so a null Bundle makes writeToParcel
 * throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BillingServiceProxy extends BinderProxyBase implements BillingService {
    public BillingServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Writes the int first, then three strings and an explicit null string, then the bundle; uses
     * transaction 8.
     */
    public final Bundle getBuyIntent(String str, int i, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        data.writeString((String) null);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 8);
        Bundle result = (Bundle) ParcelCodec.readTyped(reply);
        reply.recycle();
        return result;
    }

    /**
     * Sends two bundles, each preceded by its own 1 marker; uses transaction 901.
     */
    public final Bundle getBuyIntentExtra(int i, String str, String str2, Bundle bundle, Bundle extraBundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        data.writeInt(1);
        extraBundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 901);
        Bundle result = (Bundle) ParcelCodec.readTyped(reply);
        reply.recycle();
        return result;
    }

    public final Bundle getPurchaseBuyIntent(Bundle bundle, String str, String str2) throws RemoteException {
        Parcel data = obtainParcel();
        // The leading int is fixed at 9 here rather than taken from the caller.
        data.writeInt(9);
        data.writeString(str);
        data.writeString(str2);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 12);
        Bundle result = (Bundle) ParcelCodec.readTyped(reply);
        reply.recycle();
        return result;
    }

    public final Bundle getPurchases(String str, String str2) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(3);
        data.writeString(str);
        // The item type is fixed to "inapp" and sits between the two caller strings; uses
        // transaction 4.
        data.writeString("inapp");
        data.writeString(str2);
        Parcel reply = transactAndReply(data, 4);
        Bundle bundle = (Bundle) ParcelCodec.readTyped(reply);
        reply.recycle();
        return bundle;
    }

    public final Bundle getPurchasesForType(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString("inapp");
        data.writeString(str2);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 11);
        Bundle result = (Bundle) ParcelCodec.readTyped(reply);
        reply.recycle();
        return result;
    }

    public final int isBillingSupported(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(i);
        data.writeString(str);
        data.writeString(str2);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = transactAndReply(data, 10);
        // This reply carries a bare int, not a Bundle.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final Bundle getSkuDetailsBundle(String str, String str2, String str3) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(3);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        // A null string is written after the three caller strings.
        data.writeString((String) null);
        Parcel reply = transactAndReply(data, 3);
        Bundle bundle = (Bundle) ParcelCodec.readTyped(reply);
        reply.recycle();
        return bundle;
    }
}
