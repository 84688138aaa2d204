/*
 * Single-assignment future guarded by one lock. set, setException and cancel all go through
 * complete, which takes effect only on the first call, wakes blocked get callers and then runs the
 * queued listeners outside the lock. A listener added after completion runs at once. from adapts
 * any other ListenableFuture by copying its outcome into a new instance when it finishes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed once, with a value or a failure, and runs its listeners then.
 */
public class ChainableFuture implements ListenableFuture {
    /**
     * Guards the five state fields below and is the monitor that get waits on.
     */
    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    /**
     * The future itself when it is already a ChainableFuture, otherwise one that completes with it.
     */
    public static ChainableFuture from(ListenableFuture future) {
        if (future instanceof ChainableFuture) {
            return (ChainableFuture) future;
        }
        ChainableFuture result = new ChainableFuture();
        future.addListener(() -> FutureUtils.copyOutcome(future, result), LogHolder.direct);
        return result;
    }

    public boolean set(Object newValue) {
        return complete(newValue, null, false);
    }

    public boolean setException(Throwable throwable) {
        return complete(null, throwable, false);
    }

    private boolean complete(Object newValue, Throwable throwable, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            value = newValue;
            failure = throwable;
            // The snapshot is taken under the lock so that listeners run outside it and can call
            // back into this future without blocking on the lock.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            lock.notifyAll();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The wrapper hands the listener to its own executor at the moment it is run.
        Runnable task = () -> executor.execute(listener);
        synchronized (lock) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        // Already complete, so the listener is dispatched right away from the caller's thread.
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling stores a CancellationException as the failure, and outcome rethrows it
        // unwrapped; mayInterruptIfRunning is ignored.
        return complete(null, new CancellationException(), true);
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (lock) {
            while (!done) {
                lock.wait();
            }
        }
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // An absolute deadline means early wakeups do not restart the wait; for example, with a 2
        // s timeout and a wakeup after 0.5 s, the loop waits the remaining 1.5 s.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (lock) {
            while (!done) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        if (cancelled) {
            throw (CancellationException) failure;
        }
        // Failures from setException reach callers wrapped in ExecutionException.
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
