/*
 * Chains futures without blocking: each helper adds a listener to the input future and builds its
 * outcome only once the input is done, so input.get() returns at once. transform maps a value,
 * transformAsync maps it to another future whose outcome chain copies over, and catchingAsync
 * turns a chosen failure type into a new future. An ExecutionException is unwrapped to its cause.
 */
package unnamed;

import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Chaining of futures, and a debug log.
 */
public final class FutureUtils {
    /** Turns a result into another value. */
    public interface Function {
        Object apply(Object input) throws Exception;
    }

    private FutureUtils() {
    }

    /**
     * When input succeeds, function maps its value, run on executor; failures pass through.
     */
    public static ChainableFuture transform(ListenableFuture input, Function function, Executor executor) {
        ChainableFuture result = new ChainableFuture();
        input.addListener(() -> {
            try {
                // A cancelled input lands in the Throwable branch, so result fails with the
                // CancellationException instead of being cancelled. An exception thrown by
                // function fails result the same way.
                result.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                result.setException(e.getCause());
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static ChainableFuture immediateFailedFuture(Throwable throwable) {
        ChainableFuture future = new ChainableFuture();
        future.setException(throwable);
        return future;
    }

    /**
     * Completes target the way source completed.
     */
    public static void copyOutcome(ListenableFuture source, ChainableFuture target) {
        // get blocks until source is done, so this is only called from a listener on source. A
        // cancelled source cancels target instead of failing it.
        try {
            target.set(source.get());
        } catch (ExecutionException e) {
            target.setException(e.getCause());
        } catch (CancellationException e) {
            target.cancel(false);
        } catch (Throwable t) {
            target.setException(t);
        }
    }

    private static void chain(ListenableFuture next, ChainableFuture result) {
        // A step that returns null counts as success with a null value.
        if (next == null) {
            result.set(null);
            return;
        }
        next.addListener(() -> copyOutcome(next, result), LogHolder.direct);
    }

    /**
     * When input succeeds, step turns its value into the next future, run on executor.
     */
    public static ChainableFuture transformAsync(ListenableFuture input, AsyncStep step, Executor executor) {
        ChainableFuture result = new ChainableFuture();
        input.addListener(() -> {
            Object value;
            try {
                value = input.get();
            } catch (ExecutionException e) {
                result.setException(e.getCause());
                return;
            } catch (Throwable t) {
                result.setException(t);
                return;
            }
            // Only a successful input value reaches step, and an exception thrown by step fails
            // result just as an input failure does.
            try {
                chain(step.apply(value), result);
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }

    /**
     * When input fails with an exception of the given type, step turns the exception into the
     * next future; any other outcome passes through.
     */
    public static ChainableFuture catchingAsync(ListenableFuture input, Class exceptionType, AsyncStep step, Executor executor) {
        ChainableFuture result = new ChainableFuture();
        input.addListener(() -> {
            Throwable failure;
            try {
                result.set(input.get());
                return;
            } catch (ExecutionException e) {
                failure = e.getCause();
            } catch (Throwable t) {
                failure = t;
            }
            // Only matching failures reach step. For example, with exceptionType Throwable and
            // EXECUTION_FALLBACK, an input failing with IOException becomes a failed future
            // holding LoadException(0, IOException), which chain copies into result. A cancelled
            // input gives a CancellationException, which reaches step only if exceptionType
            // matches it.
            if (!exceptionType.isInstance(failure)) {
                result.setException(failure);
                return;
            }
            try {
                chain(step.apply(failure), result);
            } catch (Throwable t) {
                result.setException(t);
            }
        }, executor);
        return result;
    }
}
