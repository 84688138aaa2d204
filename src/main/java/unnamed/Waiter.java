/*
 * Holds a waiter's mode, its completion and a state slot that starts as the active sentinel. The
 * two static field updaters let other code compare-and-set state and decision without locks.
 * detach clears a held registration's token and puts the slot back to active.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Waits for a completion: its state and decision fields are updated atomically.
 */
public final class Waiter {
    public static final AtomicReferenceFieldUpdater<Waiter, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Object.class, "state");
    public static final AtomicIntegerFieldUpdater<Waiter> DECISION = AtomicIntegerFieldUpdater.newUpdater(Waiter.class, "decision");

    public final int mode;
    public final Completion completion;
    public volatile Object state;
    public volatile int decision;

    public Waiter(int mode, Completion completion) {
        this.mode = mode;
        this.completion = completion;
        this.state = Sentinels.ACTIVE;
    }

    /**
     * Drops the registration this waiter holds.
     */
    public void detach() {
        Object current = state;
        // Only a registration state has a token to clear; any other state is simply replaced.
        if (current instanceof Registration) {
            ((Registration) current).token = null;
        }
        state = Sentinels.ACTIVE;
    }
}
