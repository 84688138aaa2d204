/*
 * Sends signal 2 to the worker's handler when the worker has started, or when it has not started
 * but is pending; otherwise stop does nothing.
 */
package unnamed;

public final class WorkerStopper {
    public final Worker worker;

    public WorkerStopper(Worker worker) {
        this.worker = worker;
    }

    public final void stop() {
        Worker current = this.worker;
        if (!current.started) {
            if (!current.pending) {
                return;
            }
            current.callback.getClass();
        }
        current.handler.signal(2);
    }
}
