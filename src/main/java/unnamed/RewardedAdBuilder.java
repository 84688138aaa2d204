/*
 * Obtains a rewarded ad in one of three ways. The first is a no-op placeholder that logs a
 * fallback. The second asks a creator loaded by class name from a dynamic module to open a
 * session. The third asks a supplied AdCreator directly. The paramsBuilder argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class RewardedAdBuilder extends RemoteObjectBuilder {
   public final Context context;
   public final String adUnitId;
   public final ParcelableValue adRequest;

   public RewardedAdBuilder(KeyParamsBuilder paramsBuilder, Context context, String adUnitId, ParcelableValue adRequest) {
      this.context = context;
      this.adUnitId = adUnitId;
      this.adRequest = adRequest;
   }

   @Override
   public final Object buildPlaceholder() {
      // Reports that the "rewarded" format fell back to the no-op ad, then returns that ad.
      KeyParamsBuilder.sendNoAdsFallback(this.context, "rewarded");
      return new NoOpRewardedAd();
   }

   @Override
   public final Object buildRemote() {
      String adUnitId = this.adUnitId;
      ParcelableValue adRequest = this.adRequest;
      ServiceProxy2 creator;
      IInterface local;
      ComponentRef context = new ComponentRef(this.context);

      try {
    	  IBinder remote = (IBinder)ModuleLoader.of(this.context).instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
          // queryLocalInterface returns the object itself when creator and caller share a process.
          // Otherwise the binder is wrapped in a ServiceProxy2 proxy for the creator interface.
          creator = remote == null ? null : ((local = remote.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator")) instanceof ServiceProxy2 ? (ServiceProxy2)local : new ServiceProxy2(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator", 4));
      } catch (Exception e) {
         // Any failure while loading or wrapping the creator is logged and yields null instead of
         // an ad.
         Log2.error("#007 Could not call remote method.", new ModuleLoadException(e));
         return null;
      }

      try {
         IBinder session = creator.openSession(context, adUnitId, adRequest);
         // The same local-or-proxy choice applies to the session binder. A null session gives
         // null.
         return session == null ? null : (!((local = session.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd")) instanceof RewardedAdInterface) ? new RewardedAdProxy(session) : (RewardedAdInterface)local);
      } catch (RemoteException | ModuleLoadException e) {
         // Remote and module-loading failures while opening the session are logged and return
         // null.
         Log2.error("#007 Could not call remote method.", e);
         return null;
      }
   }

   @Override
   public final Object buildFromCreator(AdCreator creator) {
      return creator.createRewardedAd(new ComponentRef(this.context), this.adUnitId, this.adRequest, 262180000);
   }
}
