package unnamed;

/**
 * Where a signal client's generator comes from (a library internal): the future, once started.
 */
public class SignalSource {
    public SignalFuture future;

    /** Signals for a view: the generator's text once the future holds one, "" before. */
    public String getViewSignals(android.content.Context context, android.view.View view, Object activity) {
        SignalFuture pending;
        synchronized (this) {
            pending = future;
        }
        if (pending == null || !pending.isDone() || pending.isCompletedExceptionally()) {
            return "";
        }
        return String.valueOf(pending.join());
    }
}
