package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once from outside: with a value, an exception or a cancel. state is null
 * while pending, then the value, a {@link FailureValue} or a {@link CancelledState}.
 */
public final class ValueFuture {
    private static final Object NULL_VALUE = new Object();

    public volatile Object state;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(value == null ? NULL_VALUE : value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new FailureValue(throwable));
    }

    public boolean cancel(boolean mayInterrupt) {
        return complete(new CancelledState(mayInterrupt));
    }

    public boolean isDone() {
        return state != null;
    }

    /** Runs the listener on the executor once the future is done (at once when it already is). */
    public void addListener(Runnable runnable, Executor executor) {
        synchronized (this) {
            if (state == null) {
                listeners.add(new Object[]{runnable, executor});
                return;
            }
        }
        executor.execute(runnable);
    }

    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (state == null) {
                wait();
            }
        }
        return report();
    }

    /**
     * Waits at most the given time. A timeout, an interrupt or a failure is thrown unchecked, as
     * an IllegalStateException holding the cause.
     */
    public Object get(long timeout, TimeUnit unit) {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        try {
            synchronized (this) {
                while (state == null) {
                    long left = deadline - System.nanoTime();
                    if (left <= 0) {
                        throw new TimeoutException("Timed out waiting for " + this);
                    }
                    TimeUnit.NANOSECONDS.timedWait(this, left);
                }
            }
            return report();
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object report() throws ExecutionException {
        Object value = state;
        if (value instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (value instanceof FailureValue) {
            throw new ExecutionException(((FailureValue) value).error);
        }
        return value == NULL_VALUE ? null : value;
    }

    private boolean complete(Object value) {
        ArrayList<Object[]> ready;
        synchronized (this) {
            if (state != null) {
                return false;
            }
            state = value;
            notifyAll();
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : ready) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }
}
