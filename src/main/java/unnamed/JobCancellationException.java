/*
 * Cancellation exception that carries the job it refers to and compares by message, job and cause.
 * It skips stack-trace capture, so creating one is cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
   public final transient CoroutineJob job;

   public JobCancellationException(String message, Throwable cause, CoroutineJob job) {
      super(message);
      this.job = job;
      // initCause is skipped for a null cause, which leaves getCause() returning null.
      if (cause != null) {
         this.initCause(cause);
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof JobCancellationException) {
            JobCancellationException e = (JobCancellationException)other;
            if (EqualityUtils.areEqual(e.getMessage(), this.getMessage()) && EqualityUtils.areEqual(e.job, this.job) && EqualityUtils.areEqual(e.getCause(), this.getCause())) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final Throwable fillInStackTrace() {
      // Instead of walking the current thread's frames, this records an empty trace.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   @Override
   public final int hashCode() {
      String msg = this.getMessage();
      // This throws NullPointerException when the message is null, and job.hashCode() does the
      // same for a null job, so hashing needs both to be set. Equal exceptions share message, job
      // and cause, so they get the same hash.
      msg.getClass();
      Throwable cause = this.getCause();
      return (this.job.hashCode() + msg.hashCode() * 31) * 31 + (cause != null ? cause.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return super.toString() + "; job=" + this.job;
   }
}
