/*
 * Adapts a plain Executor to the dispatcher contract. When the executor is a
 * ScheduledThreadPoolExecutor, the constructor calls a reflectively found setter with TRUE on it.
 * dispatch runs tasks on the executor. If the executor rejects a task, dispatch cancels the task's
 * context and hands the runnable to a fallback dispatcher instead. Equality and hashing both
 * depend on the identity of the wrapped executor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayCapable {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ExecutorReflection.policySetter;
        // Any Throwable from the reflective call is swallowed, so construction never fails on it.
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = ExecutorReflection.policySetter;
                // The setter may be null, and then no call is made.
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable unused) {
        }
    }

    @Override // unnamed.ExecutorDispatcherBase
    public final void dispatch(TaskContext context, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The rejection is kept as the cause so that the original failure remains visible from
            // the cancellation.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            JobUtils.cancel(context, cancellationException);
            // The runnable still runs, on the fallback dispatcher, even though its context was
            // cancelled.
            DispatcherPool.fallback.dispatch(context, runnable);
        }
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            // Only ExecutorService instances can be shut down; other executors are left running.
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // The executors are compared by reference, which matches the identityHashCode used in
        // hashCode.
        if (!(obj instanceof ExecutorDispatcher) || ((ExecutorDispatcher) obj).executor != this.executor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override // unnamed.ExecutorDispatcherBase
    public final String toString() {
        return this.executor.toString();
    }
}
