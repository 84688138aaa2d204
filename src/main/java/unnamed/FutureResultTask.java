/*
 * Waits up to a configured timeout for the future stored under the empty key of a map and copies
 * the detail and request id of its result into a shared message builder. The trace span started in
 * the constructor is begun in call and ended in finally; failures are recorded on it instead of
 * propagating, and call returns null on every path.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureResultTask implements TaskCallable {
    public final Map futures;
    public final ResultMessageBuilder session;
    public final TraceSpan trace;
    public final long timeoutMs;

    public FutureResultTask(ResultMessageBuilder session, Map map, TimeoutSettings settings, Tracer tracer) {
        this.futures = map;
        this.session = session;
        this.trace = tracer.start(112);
        this.timeoutMs = settings.getTimeoutMs();
    }

    @Override
    public final Object call() {
        try {
            trace.begin();
            Future future = (ListenableFuture) futures.get("");
            ResultMessage result;
            // A missing future or null result leaves the builder untouched; the wait throws
            // TimeoutException after timeoutMs.
            if (future != null && (result = (ResultMessage) future.get(timeoutMs, TimeUnit.MILLISECONDS)) != null) {
                ResultMessageBuilder session = this.session;
                // Locking the shared builder sets both fields together, with prepareMutation
                // before each write.
                synchronized (session) {
                    ResultDetail detail = result.getDetail();
                    session.prepareMutation();
                    ((ResultMessage) session.message).setDetail(detail);
                    long reqId = result.getRequestId();
                    session.prepareMutation();
                    ((ResultMessage) session.message).setRequestId(reqId);
                }
            }
        } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException e) {
            trace.error(e);
        } finally {
            trace.end();
        }
        return null;
    }
}
