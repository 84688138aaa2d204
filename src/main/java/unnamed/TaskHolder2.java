package unnamed;

import java.util.concurrent.Future;

/**
 * One pending image request: its request number (newer requests have higher numbers and win) and
 * the future of its load task.
 */
public final class TaskHolder2 {
    public int priority;
    public Future<?> future;
}
