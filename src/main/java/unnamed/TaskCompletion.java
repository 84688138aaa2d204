package unnamed;

/** Completes a pending task with a failure, once. */
public class TaskCompletion {
    public Exception failure;
    public boolean done;

    public synchronized boolean trySetFailure(Exception failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        this.done = true;
        return true;
    }
}
