/*
 * Marshals overlay calls for the IAdOverlay descriptor into Parcels. Each method takes a parcel
 * from p0, writes its arguments in the order they are declared, and hands the parcel with an
 * integer code to P0, or to t0 when a reply is read back. The fifteen methods use the codes 1
 * through 15, each exactly once.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends n33 implements f24 {
   public AdOverlayProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", 4);
   }

   @Override
   public final void F2(int requestCode, String[] permissions, int[] grantResults) {
      // The values are written as code, then permissions, then results, and whoever reads this
      // parcel must take them in that same order.
      Parcel parcel = this.p0();
      parcel.writeInt(requestCode);
      parcel.writeStringArray(permissions);
      parcel.writeIntArray(grantResults);
      this.P0(parcel, 15);
   }

   @Override
   public final void J() {
      this.P0(this.p0(), 7);
   }

   @Override
   public final void R1(int requestCode, int resultCode, Intent intent) {
      Parcel parcel = this.p0();
      parcel.writeInt(requestCode);
      parcel.writeInt(resultCode);
      to3.c(parcel, intent);
      this.P0(parcel, 12);
   }

   @Override
   public final void a1(Bundle bundle) {
      Parcel parcel = this.p0();
      to3.c(parcel, bundle);
      // The reply replaces the local reference. A nonzero leading int means a bundle follows, and
      // that bundle is read back into the caller's own Bundle, so its contents are updated in
      // place.
      parcel = this.t0(parcel, 6);
      if (parcel.readInt() != 0) {
         bundle.readFromParcel(parcel);
      }

      parcel.recycle();
   }

   @Override
   public final void b() {
      this.P0(this.p0(), 14);
   }

   @Override
   public final void f() {
      this.P0(this.p0(), 10);
   }

   @Override
   public final boolean g() {
      Parcel parcel = this.t0(this.p0(), 11);
      ClassLoader loader = to3.a;
      // The reply's first int is read as a boolean, so any nonzero value gives true.
      boolean result = parcel.readInt() != 0;
      parcel.recycle();
      return result;
   }

   @Override
   public final void h0() {
      this.P0(this.p0(), 8);
   }

   @Override
   public final void i() {
      this.P0(this.p0(), 2);
   }

   @Override
   public final void n0(z01 wrapper) {
      Parcel parcel = this.p0();
      to3.e(parcel, wrapper);
      this.P0(parcel, 13);
   }

   @Override
   public final void o() {
      this.P0(this.p0(), 4);
   }

   @Override
   public final void o2(Bundle bundle) {
      Parcel parcel = this.p0();
      to3.c(parcel, bundle);
      this.P0(parcel, 1);
   }

   @Override
   public final void p() {
      this.P0(this.p0(), 3);
   }

   @Override
   public final void t() {
      this.P0(this.p0(), 5);
   }

   @Override
   public final void x0() {
      this.P0(this.p0(), 9);
   }
}
