package unnamed;

/**
 * A UI update posted from a loader thread, tagged with the token and time of the request that
 * queued it.
 */
public final class DelayedPost implements Runnable {

    public final int token;
    public final Runnable action;
    public final long timestamp;

    public DelayedPost(int token, Runnable action, long timestamp) {
        this.token = token;
        this.action = action;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        action.run();
    }
}
