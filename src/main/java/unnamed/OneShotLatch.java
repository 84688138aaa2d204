package unnamed;

import android.os.SystemClock;

/** A latch that can be opened once; threads can wait for it to open. */
public final class OneShotLatch {

  public boolean signaled;

  /** Opens the latch and signals waiting threads. Returns false if the latch was already open. */
  public synchronized boolean signal() {
    if (!signaled) {
      signaled = true;
      notifyAll();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Waits until the latch is opened. Does nothing if the latch is already open.
   */
  public synchronized void await() {
    // Interrupts do not end the wait; the flag is restored once the latch opens.
    boolean interrupted = false;
    // The loop guards against spurious wakeups.
    while (!signaled) {
      try {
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
   * Waits up to a specified wait time until the latch is opened.
   */
  public synchronized boolean awaitTimeout(long timeoutMs) {
    // A non-positive timeout reports the current state without waiting.
    if (timeoutMs <= 0) {
      return signaled;
    }
    long now = SystemClock.elapsedRealtime();
    long end = now + timeoutMs;
    if (end < now) {
      // timeoutMs is large enough for (now + timeoutMs) to overflow. Waiting until the condition is
      // opened without a timeout is equivalent.
      await();
      return signaled;
    }
    boolean interrupted = false;
    while (!signaled && now < end) {
      try {
        // Waits only the remaining time: now 1000 with a 500 ms timeout gives end 1500, and a
        // wakeup at 1200 waits 300 more.
        wait(end - now);
      } catch (InterruptedException e) {
        interrupted = true;
      }
      now = SystemClock.elapsedRealtime();
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
    return signaled;
  }
}
