package unnamed;

import java.util.ArrayList;

/**
 * A task that completes once, with a result or an exception; listeners added before or after run
 * when flushListeners is called on a completed task.
 */
public final class PendingTask {
    public final ArrayList<CompletionListener> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    /** Runs and removes every listener, once the task is complete. */
    public void flushListeners() {
        ArrayList<CompletionListener> ready;
        synchronized (this) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener listener : ready) {
            listener.onComplete(this);
        }
    }
}
