/*
 * Wraps another AsyncFilter: canHandle passes through unchanged, and handleAsync hands the
 * delegate's future to FutureUtils.transform with the stored TaskExecutor2 and
 * DirectExecutor.INSTANCE.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ExecutorAsyncFilter implements AsyncFilter {
    public final AsyncFilter delegate;
    public final TaskExecutor2 executor;

    public ExecutorAsyncFilter(AsyncFilter asyncFilter, TaskExecutor2 taskExecutor2) {
        this.delegate = asyncFilter;
        this.executor = taskExecutor2;
    }

    @Override // unnamed.AsyncFilter
    public final boolean canHandle(AdRequest adRequest, RequestOptions requestOptions) {
        return this.delegate.canHandle(adRequest, requestOptions);
    }

    @Override // unnamed.AsyncFilter
    public final ListenableFuture handleAsync(AdRequest adRequest, RequestOptions requestOptions) {
        // The delegate's handleAsync runs on the calling thread; the executors are passed only to
        // FutureUtils.transform.
        return FutureUtils.transform(this.delegate.handleAsync(adRequest, requestOptions), this.executor, DirectExecutor.INSTANCE);
    }
}
