/*
 * Runs RequestTask work on a caller-supplied executor and returns a future for its outcome; each
 * task receives this runner, so name and timeoutMs reach it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class AsyncTaskRunner {
    public final ExecutorService executor;
    public final String name;
    public final long timeoutMs;

    public AsyncTaskRunner(ExecutorService executorService, String name, long timeoutMs) {
        this.executor = executorService;
        this.name = name;
        this.timeoutMs = timeoutMs;
    }

    /**
     * The completer and the future reference each other before submission. If execute throws, the
     * future is failed with that exception instead of the exception propagating, so a future is
     * always returned.
     */
    public final CompleterFuture submit(String str, boolean z, byte[] bytes, String str2) {
        FutureCompleter completer = new FutureCompleter();
        SettableResult settableResult = new SettableResult();
        completer.cancellationResult = settableResult;
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = SdkState.class;
        try {
            this.executor.execute(new RequestTask(this, str, completer, z, str2, bytes));
            completer.tag = "";
        } catch (Exception e) {
            future.delegate.setFailure(e);
        }
        return future;
    }
}
