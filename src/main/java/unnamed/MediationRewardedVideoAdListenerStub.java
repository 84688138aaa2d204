/*
 * Binder-side stub for the rewarded-video mediation listener interface. dispatchTransaction
 * decodes transaction codes 1 to 13 from the incoming Parcel, calls the matching notify method
 * that subclasses implement, and writes an empty success reply. For each code, the arguments must
 * be read in exactly the order the caller wrote them: usually a binder first, then any int or
 * parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class MediationRewardedVideoAdListenerStub extends BaseBinderStub implements RemoteCallback {
   public MediationRewardedVideoAdListenerStub() {
      // The descriptor must match the one the remote caller writes, or transactions are rejected
      // before dispatch.
      super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      switch(code) {
      case 1: {
         // asInterface wraps the raw binder read from the parcel in an AdInterface before it
         // reaches the callback.
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyOpened(wrapper);
         // The reply is written only after the callback returns. If the callback throws, the
         // exception leaves this method and no success reply is written.
         reply.writeNoException();
         return true;
      }
      case 2: {
         ComponentRef.asInterface(data.readStrongBinder());
         data.readInt();
         ClassLoaderHolder.checkEnd(data);
         notifyClosed();
         reply.writeNoException();
         return true;
      }
      case 3: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyPaused(wrapper);
         reply.writeNoException();
         return true;
      }
      case 4: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyCancelled(wrapper);
         reply.writeNoException();
         return true;
      }
      case 5: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyBuffering(wrapper);
         reply.writeNoException();
         return true;
      }
      case 6: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyStarted(wrapper);
         reply.writeNoException();
         return true;
      }
      case 7: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         // The event parcelable follows the binder in the data, so it must be read second.
         MediationEventParcel eventParcel = (MediationEventParcel)ClassLoaderHolder.readParcelable(data, MediationEventParcel.CREATOR);
         ClassLoaderHolder.checkEnd(data);
         notifyProgress(wrapper, eventParcel);
         reply.writeNoException();
         return true;
      }
      case 8: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyCompleted(wrapper);
         reply.writeNoException();
         return true;
      }
      case 9: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         // The error code is the int written after the binder.
         int errorCode = data.readInt();
         ClassLoaderHolder.checkEnd(data);
         notifyError(wrapper, errorCode);
         reply.writeNoException();
         return true;
      }
      case 10: {
         ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyResumed();
         reply.writeNoException();
         return true;
      }
      case 11: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyStopped(wrapper);
         reply.writeNoException();
         return true;
      }
      case 12: {
         Bundle extras = (Bundle)ClassLoaderHolder.readParcelable(data, Bundle.CREATOR);
         ClassLoaderHolder.checkEnd(data);
         reply.writeNoException();
         return true;
      }
      case 13: {
         AdInterface wrapper = ComponentRef.asInterface(data.readStrongBinder());
         ClassLoaderHolder.checkEnd(data);
         notifyReady(wrapper);
         reply.writeNoException();
         return true;
      }
      default:
         // Any unknown code is left unhandled.
         return false;
      }
   }
}
