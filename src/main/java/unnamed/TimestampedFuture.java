/*
 * Pairs a future and a clock with a deadline fixed at construction from
 * SystemClock.elapsedRealtime plus the delay: 10000 ms plus 500 gives 10500.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

public final class TimestampedFuture {
    public final Clock2 clock;
    public final long deadline;
    public final ListenableFuture future;

    public TimestampedFuture(ListenableFuture future, long delayMillis, Clock2 clock) {
        this.future = future;
        this.clock = clock;
        this.deadline = SystemClock.elapsedRealtime() + delayMillis;
    }
}
