/*
 * Binder client for a remote RemoteInterface service. Each method obtains a request parcel and a
 * reply parcel, writes the interface token and its arguments, and makes a synchronous transaction
 * with a fixed code. It then rethrows any remote exception through readException and reads one int
 * as its result. Both parcels are recycled in finally, so they are freed even when the call
 * throws. binder is a plain field with no constructor here, so the caller must set it before any
 * call.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteInterface {
   public IBinder binder;

   /**
    * Transaction 7 sends the callback and the URI; a nonzero reply int means true.
    */
   public final boolean checkUri(CallbackInterface callback, Uri uri) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken(RemoteInterface.DESCRIPTOR);
         data.writeStrongInterface(callback);
         ParcelHelper.writeParcelable(data, uri);
         // Flag 0 makes the call wait, so the reply is filled in by the time transact returns.
         this.binder.transact(7, data, reply, 0);
         // The exception status must be read before the result, since the reply carries it first.
         reply.readException();
         boolean value;
         if (reply.readInt() != 0) {
            value = true;
         } else {
            value = false;
         }

         result = value;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * Transaction 8 sends the callback, the text and the bundle, and returns the reply int
    * unchanged.
    */
   public final int sendStringBundle(CallbackInterface callback, String text, Bundle bundle) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      int result;
      try {
         data.writeInterfaceToken(RemoteInterface.DESCRIPTOR);
         data.writeStrongInterface(callback);
         data.writeString(text);
         ParcelHelper.writeParcelable(data, bundle);
         this.binder.transact(8, data, reply, 0);
         reply.readException();
         result = reply.readInt();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   /**
    * Transaction 11 is checkUri with a bundle added after the URI; arguments must be written in
    * the order the service reads them.
    */
   public final boolean checkUriBundle(CallbackInterface callback, Uri uri, Bundle bundle) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken(RemoteInterface.DESCRIPTOR);
         data.writeStrongInterface(callback);
         ParcelHelper.writeParcelable(data, uri);
         ParcelHelper.writeParcelable(data, bundle);
         this.binder.transact(11, data, reply, 0);
         reply.readException();
         boolean value;
         if (reply.readInt() != 0) {
            value = true;
         } else {
            value = false;
         }

         result = value;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   /**
    * Transaction 3 sends only the callback and reads a boolean back.
    */
   public final boolean checkCallback(CallbackInterface callback) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken(RemoteInterface.DESCRIPTOR);
         data.writeStrongInterface(callback);
         this.binder.transact(3, data, reply, 0);
         reply.readException();
         boolean value;
         if (reply.readInt() != 0) {
            value = true;
         } else {
            value = false;
         }

         result = value;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }

   public final boolean queryStatus() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      boolean result;
      try {
         data.writeInterfaceToken(RemoteInterface.DESCRIPTOR);
         // Transaction 2 always sends 0 as its one long argument.
         data.writeLong(0L);
         this.binder.transact(2, data, reply, 0);
         reply.readException();
         boolean value;
         if (reply.readInt() != 0) {
            value = true;
         } else {
            value = false;
         }

         result = value;
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }
}
