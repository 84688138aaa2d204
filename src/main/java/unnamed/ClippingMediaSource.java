/*
 * Delegates to k, wraps each period it creates in an a20 bounded by startUs and endUs, and
 * republishes the child timeline as a b20 clipped to those bounds. New timelines arrive through y,
 * and releasing the last period through m rebuilds from the stored clippingTimeline. A c20 thrown
 * while building is kept, copied to every live period, and rethrown from i until o clears it.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaSource extends wv2 {
   public final ld1 clippingConfig;
   public final ArrayList mediaPeriods;
   public final jf2 window;
   public long startUs;
   public long endUs;
   public c20 clippingError;
   public b20 clippingTimeline;

   public ClippingMediaSource(yz2 builder) {
      super((lt)builder.b);
      hq0 configuration = (hq0)builder.c;
      this.clippingConfig = new ld1(configuration);
      this.mediaPeriods = new ArrayList();
      this.window = new jf2();
   }

   @Override
   public final fe1 a(me1 id, ra6 allocator, long startPositionUs) {
      fe1 createCorrectlyInstantiatedObject = this.k.a(id, allocator, startPositionUs);
      this.clippingConfig.getClass();
      a20 result = new a20(createCorrectlyInstantiatedObject, true, this.startUs, this.endUs, 0);
      this.mediaPeriods.add(result);
      return result;
   }

   @Override
   public final void i() {
      try {
         c20 err = this.clippingError;
         if (err != null) {
            throw err;
         } else {
            super.i();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void m(fe1 mediaPeriod) {
      ArrayList removed = this.mediaPeriods;
      g20.s(removed.remove(mediaPeriod));
      this.k.m(((a20)mediaPeriod).a);
      if (removed.isEmpty()) {
         this.clippingConfig.getClass();
         as0 mediaClipTimeline = this.clippingTimeline;
         mediaClipTimeline.getClass();
         // With no periods left, the rebuild takes the else branch of updateClippedTimeline and
         // re-anchors the bounds to the current window.
         this.updateClippedTimeline(mediaClipTimeline.b);
      }
   }

   @Override
   public final void o() {
      super.o();
      this.clippingError = null;
      this.clippingTimeline = null;
   }

   @Override
   public final void r(sd1 mediaTransferListener) {
      this.k.r(mediaTransferListener);
   }

   @Override
   public final void y(kf2 sourceTimeline) {
      // Once an error is recorded, later timelines are ignored until o resets the state.
      if (this.clippingError != null) {
      } else {
         this.updateClippedTimeline(sourceTimeline);
      }
   }

   public final void updateClippedTimeline(kf2 sourceTimeline) {
      sourceTimeline.n(0, this.window);
      long follow = this.window.o;
      long childFrom;
      long childTo = Long.MIN_VALUE;
      // While periods exist and a timeline was built, startUs and endUs stay fixed and only the
      // child offsets move. With startUs 1,000,000, endUs 6,000,000 and a new window o of 800,000,
      // the child range becomes 200,000 to 5,200,000.
      if (!this.mediaPeriods.isEmpty() && this.clippingTimeline != null) {
         this.clippingConfig.getClass();
         childFrom = this.startUs - follow;
         if (this.endUs != Long.MIN_VALUE) {
            childTo = this.endUs - follow;
         }
      } else {
         this.clippingConfig.getClass();
         // Otherwise the bounds are re-anchored at the window's o value, and endUs stays
         // Long.MIN_VALUE when the configured a is Long.MIN_VALUE. For example, o 1,000,000 and a
         // 5,000,000 give bounds of 1,000,000 to 6,000,000 and a child range of 0 to 5,000,000.
         long leadin = this.clippingConfig.a;
         this.startUs = follow;
         if (leadin != Long.MIN_VALUE) {
            childTo = follow + leadin;
         }

         this.endUs = childTo;
         long childStartUs = this.startUs;
         long childEndUs = this.endUs;

         for (Object o : this.mediaPeriods) {
            a20 mediaPeriod = (a20)o;
            mediaPeriod.h = childStartUs;
            mediaPeriod.i = childEndUs;
         }

         childFrom = 0L;
         childTo = leadin;
      }

      b20 temp;
      try {
         this.clippingConfig.getClass();
         temp = this.clippingTimeline = new b20(sourceTimeline, childFrom, childTo);
      } catch (c20 err) {
         this.clippingError = err;

         // Every live period gets the error in its j field. The previous clippingTimeline stays in
         // place because the constructor threw before the assignment completed.
         for (int i = 0; i < this.mediaPeriods.size(); ++i) {
            ((a20)this.mediaPeriods.get(i)).j = this.clippingError;
         }

         return;
      }

      this.l(temp);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
