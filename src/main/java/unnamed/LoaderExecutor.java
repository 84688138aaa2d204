/*
 * Runs commands on the given executor service, or on the caller's thread when the service is null.
 * submit wraps a Callable so that its value or its thrown error completes a ChainableFuture, which
 * is returned at once.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An executor whose submitted tasks give futures that accept listeners.
 */
public final class LoaderExecutor implements Executor {
    public final ExecutorService service;
    public final int kind;

    public LoaderExecutor(ExecutorService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // With a null service, submit completes its future before it returns.
        if (service == null) {
            command.run();
        } else {
            service.execute(command);
        }
    }

    public ListenableFuture submit(Callable task) {
        ChainableFuture future = new ChainableFuture();
        execute(() -> {
            try {
                future.set(task.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
