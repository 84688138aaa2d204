/*
 * asInterface returns null for a null binder, and returns the local object itself when the
 * binder's local interface is an e34. Otherwise it returns a c34 built from the binder, the
 * IUpdateUrlsCallback descriptor and 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends so3 implements e34 {
   public static e34 asInterface(IBinder o) {
      if (o == null) {
         return null;
      } else {
         IInterface iInterface = o.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
         e34 result;
         if (iInterface instanceof e34) {
            result = (e34)iInterface;
         } else {
            result = new c34(o, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback", 4);
         }

         return result;
      }
   }

   protected UpdateUrlsCallbackStub() {
      super(null);
   }
}
