package unnamed;

import java.util.concurrent.Executor;

/**
 * Sends events on its executor.
 */
public class EventScheduler {
    public final Executor executor;

    public EventScheduler(Executor executor) {
        this.executor = executor;
    }
}
