/*
 * Wraps a ListenableFuture together with an owner object and a name. Every future operation passes
 * straight to the wrapped future, so listeners, cancellation, results and timeouts behave exactly
 * as they do on that future. Only toString differs: it shows the name instead of the wrapped
 * future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NamedListenableFuture
        implements ListenableFuture {

    public final Object owner;
    public final String name;
    public final ListenableFuture future;

    public NamedListenableFuture(Object obj, String str, ListenableFuture listenableFuture) {
        this.owner = obj;
        this.name = str;
        this.future = listenableFuture;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        return future.cancel(z);
    }

    @Override
    public final Object get()
            throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return future.isDone();
    }

    @Override
    public final String toString() {
        // The builder is sized to fit name, "@" and the identity hash exactly. For example, name
        // "load" with id 305419896 gives a capacity of 4 + 1 + 9 = 14 and the text load@305419896.
        // A null name prints as "null".
        int id = System.identityHashCode(this);
        String name = this.name;
        int len0 = String.valueOf(name).length();
        int len1 = String.valueOf(id).length();
        return new StringBuilder(len0 + 1 + len1).append(name).append("@").append(id).toString();
    }
}
