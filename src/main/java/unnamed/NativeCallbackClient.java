/*
 * Client-side binder proxy for a native-ad callback: onNativeAd writes the signal into a new
 * parcel and sends it as transaction code 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCallbackClient extends BinderProxyBase implements NativeCallback {
    public NativeCallbackClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 4);
    }
    @Override
    public final void onNativeAd(AdSignal adSignal) {
        Parcel signalData = obtainParcel();
        ClassLoaderHolder.write(signalData, adSignal);
        transact(signalData, 3);
    }
}
