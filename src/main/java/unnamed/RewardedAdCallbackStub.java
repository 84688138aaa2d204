/*
 * Receiving side of a binder callback interface. onTransact reads each transaction's arguments
 * from the Parcel and calls the matching abstract method, which a subclass implements. It then
 * writes a reply with no exception.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RewardedAdCallbackStub extends BinderStub implements IPlaybackService {
    public RewardedAdCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    // Dispatches incoming binder transaction codes to the callback methods.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Codes 1 to 7 map to start, pause, registerCallback, setPosition, setListener, stop and
        // release; any other code returns false and writes no reply.
        switch (code) {
            case 1:
                start();
                break;
            case 2:
                pause();
                break;
            case 3:
                RewardItemService rewardedAd;
                IBinder rewardItemBinder = data.readStrongBinder();
                // A null binder is passed on to registerCallback as a null reward item.
                if (rewardItemBinder == null) {
                    rewardedAd = null;
                } else {
                    // queryLocalInterface returns the implementation itself when both sides share
                    // a process; otherwise calls go through a RewardItemProxy that wraps the
                    // binder.
                    final IInterface rewardedAdIInterface = rewardItemBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    if (rewardedAdIInterface instanceof RewardItemService) {
                        rewardedAd = (RewardItemService) rewardedAdIInterface;
                    } else {
                        rewardedAd = new RewardItemProxy(rewardItemBinder);
                    }
                }
                ClassLoaderHolder.finishRead(data);
                registerCallback(rewardedAd);
                break;
            case 4:
                int currentTime = data.readInt();
                ClassLoaderHolder.finishRead(data);
                setPosition(currentTime);
                break;
            case 5:
                AdSignal adSignal = (AdSignal) ClassLoaderHolder.readTyped(data, AdSignal.CREATOR);
                ClassLoaderHolder.finishRead(data);
                setListener(adSignal);
                break;
            case 6:
                stop();
                break;
            case 7:
                release();
                break;
            default:
                return false;
        }
        // Reached only for handled codes; the caller's proxy reads this no-exception header before
        // any result.
        reply.writeNoException();
        return true;
    }
}
