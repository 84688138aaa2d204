/*
 * Client binder proxy for the Google Mobile Ads mediation interscroller interface. Each method
 * sends an empty request with its own transaction code, 2 for isReady and 1 for getAdInterface,
 * and decodes the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MediationInterscrollerAdProxy extends BinderProxyBase implements IInterface {
   public MediationInterscrollerAdProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd", 4);
   }

   public final boolean isReady() {
      Parcel reply = this.transactAndGetReply(this.obtainData(), 2);
      // Touches the holder so its class loader is initialized.
      ClassLoader classLoader = ClassLoaderHolder.classLoader;
      boolean result;
      // Any nonzero int in the reply counts as ready.
      if (reply.readInt() != 0) {
         result = true;
      } else {
         result = false;
      }

      // The reply parcel is recycled only after its int has been read.
      reply.recycle();
      return result;
   }

   public final AdInterface getAdInterface() {
      return AdWrapperFactory.readAdInterface(this.transactAndGetReply(this.obtainData(), 1));
   }
}
