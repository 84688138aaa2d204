/*
 * Client-side binder proxy for the remote rewarded-callback interface named in the constructor;
 * onRewardEarned writes the signal into a parcel and sends it as transaction code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy extends BinderProxyBase implements Filter {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 4);
    }

    @Override
    public final void onRewardEarned(AdSignal adSignal) {
        Parcel parcel = obtainParcel();
        ClassLoaderHolder.write(parcel, adSignal);
        sendParcel(parcel, 4);
    }
}
