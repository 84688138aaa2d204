package unnamed;

/**
 * A call waiting for its result; waiters synchronize on lock.
 */
public class PendingCall {

    public final Object lock = new Object();
    public Object pendingResult;
    /** The ResultCallback to tell, if any. */
    public Object callback;
}
