/*
 * One-shot latch guarded by this object's monitor. signal() sets signaled once and wakes all
 * waiters, and the await methods block until it is set, with an optional timeout measured by
 * elapsedRealtime. Nothing resets the flag, so waits after a signal return at once.
 */
package unnamed;

import android.os.SystemClock;

public final class SignalGate {
    public final TimeSource clock;
    public boolean signaled;

    public SignalGate() {
        this(TimeSource.DEFAULT);
    }

    public final synchronized boolean awaitSignalFor(long timeoutMs) {
        // A zero or negative timeout only reports the current state, without waiting.
        if (timeoutMs <= 0) {
            return this.signaled;
        }
        // This call only null-checks clock; time itself is read straight from SystemClock.
        clock.getClass();
        long now = SystemClock.elapsedRealtime();
        long deadline = timeoutMs + now;
        // Overflowed deadline: wait without a timeout
        if (deadline < now) {
            awaitSignal();
        } else {
            boolean interrupted = false;
            // The loop absorbs early wakeups; with a 500 ms timeout and a wake after 200 ms, it
            // waits again for the remaining 300 ms.
            while (!this.signaled && now < deadline) {
                try {
                    clock.getClass();
                    wait(deadline - now);
                } catch (InterruptedException e) {
                    // An interrupt is remembered while waiting goes on, then restored on exit so
                    // the caller can still see it.
                    interrupted = true;
                }
                clock.getClass();
                now = SystemClock.elapsedRealtime();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return this.signaled;
    }

    public final synchronized void awaitSignal() {
        boolean interrupted = false;
        while (!this.signaled) {
            try {
                clock.getClass();
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns true only for the call that actually sets the flag; later calls return false.
     */
    public final boolean signal() {
        synchronized (this) {
            if (!this.signaled) {
                this.signaled = true;
                notifyAll();
                return true;
            }
        }
        return false;
    }

    public SignalGate(TimeSource clock) {
        this.clock = clock;
    }
}
