package unnamed;

/**
 * Runs actions for the thread it belongs to.
 */
public class ThreadDispatcher {
    public final Thread thread;

    public ThreadDispatcher(Thread thread) {
        this.thread = thread;
    }

    /** Runs the action (a Runnable) now, when called on the dispatcher's thread. */
    public void dispatch(int what, Object action) {
        if (Thread.currentThread() == thread && action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
