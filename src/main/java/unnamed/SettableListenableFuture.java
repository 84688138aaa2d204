/*
 * A ListenableFuture that forwards to an internal ValueFuture; callers complete it once from
 * outside with setValue or setException. A second completion attempt, including one after cancel,
 * is not thrown. It is reported through the Globals error reporter, and setValue returns false.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SettableListenableFuture implements ListenableFuture {
    public final boolean setValue(Object value) {
        boolean wasSet = future.set(value);
        if (!wasSet) {
            Globals.INSTANCE.errorReporter.report("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
        return wasSet;
    }
    public final ValueFuture future = new ValueFuture();
    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        future.addListener(runnable, executor);
    }
    public final void setException(Throwable throwable) {
        boolean wasSet = future.setException(throwable);
        if (!wasSet) {
            Globals.INSTANCE.errorReporter.report("SettableFuture", new IllegalStateException("Provided SettableFuture with multiple values."));
        }
    }

    @Override
    public boolean cancel(boolean z) {
        return future.cancel(z);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) {
        return future.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the future's state object directly; this is true only while state is a
        // CancelledState.
        return future.state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return future.isDone();
    }

}
