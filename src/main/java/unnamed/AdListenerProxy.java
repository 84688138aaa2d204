/*
 * Sends ad lifecycle callbacks across a Binder. Each method takes a fresh Parcel from the base
 * class, writes any argument, and hands it to transact with a fixed code, which the receiving side
 * must decode the same way.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends BinderProxyBase implements AdEventListener {

    public AdListenerProxy(IBinder iBinder) {
        // Passes the remote binder and the interface descriptor the receiver expects; the third
        // argument goes to the base class unchanged.
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 4);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(errorCode);
        // Codes run from 1 to 9, one per callback. Only this one and onAppEvent (code 8) write a
        // payload; here it is the error code as an int.
        transact(obtainParcel, 2);
    }

    @Override
    public final void onAdClicked() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 4);
    }

    @Override
    public final void onAdClosed() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 6);
    }

    @Override
    public final void onAdOpened() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 3);
    }

    @Override
    public final void onAdImpression() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 5);
    }

    @Override
    public final void onAdSwipe() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 9);
    }

    @Override
    public final void onAdLoaded() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 1);
    }

    @Override
    public final void onAppEvent(AdSignal adSignal) {
        Parcel obtainParcel = obtainParcel();
        ClassLoaderHolder.writeParcelable(obtainParcel, adSignal);
        transact(obtainParcel, 8);
    }

    @Override
    public final void onAdLeftApplication() {
        Parcel obtainParcel = obtainParcel();
        transact(obtainParcel, 7);
    }

}
