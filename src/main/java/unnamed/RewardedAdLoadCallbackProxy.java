/*
 * Forwards rewarded-ad load events across a Binder to the remote IRewardedAdLoadCallback. Each
 * method fills a parcel from obtainData and sends it under a fixed code: 1 for loaded, 2 for
 * failed with the error int, and 3 for metadata.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdLoadCallbackProxy extends BinderProxyBase implements RewardedAdLoadListener
{
    public RewardedAdLoadCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback", 4);
    }

    @Override
    public final void onAdLoaded()
    {
        transact(obtainData(), 1);
    }

    @Override
    public final void onAdMetadata(AdSignal adSignal)
    {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, adSignal);
        transact(data, 3);
    }

    @Override
    public final void onAdFailedToLoad(int i)
    {
        Parcel data = obtainData();
        data.writeInt(i);
        transact(data, 2);
    }
}
