/*
 * Publishes a string result on a ResultHolder and wakes one thread waiting on the shared lock.
 */
package unnamed;

public final class ResultNotifier {
   public final Object lock;
   public final ResultHolder holder;

   public ResultNotifier(ResultHolder holder, Object lock) {
      this.holder = holder;
      this.lock = lock;
   }

   public final void setResult(String result) {
      this.holder.result = result;

      // notify needs the lock's monitor, and any failure is reported with the holder's context.
      synchronized (this.lock) {
         try {
            this.lock.notify();
         } catch (Throwable e) {
            ErrorReporter.report(this.holder.context, "", "", e);
         }

      }
   }
}
