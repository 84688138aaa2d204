/*
 * Waits on a future and passes its value or its failure to the sink; forward blocks until the
 * future is done.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Kind 19: passes the outcome of a finished future on to a ResultSink.
 */
public final class ResultForwarder {
    public final int kind;
    public final Object owner;
    public final ResultSink sink;

    public ResultForwarder(int kind, Object owner, ResultSink sink) {
        this.kind = kind;
        this.owner = owner;
        this.sink = sink;
    }

    public void forward(Future future) {
        try {
            sink.onResult(future.get());
        } catch (ExecutionException e) {
            // The wrapped cause is passed on, not the ExecutionException itself.
            sink.onError(e.getCause());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before reporting.
            Thread.currentThread().interrupt();
            sink.onError(e);
        } catch (RuntimeException e) {
            // Also covers a cancelled future's CancellationException.
            sink.onError(e);
        }
    }
}
