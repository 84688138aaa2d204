package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks consent requests: whether one was made (guarded by lock), when requests were made, and
 * the registry whose executor runs them.
 */
public final class ConsentManager {
    public final Object lock = new Object();
    public boolean requested;
    public final Stats stats = new Stats();
    public final ServiceRegistry registry;

    public ConsentManager(ServiceRegistry registry) {
        this.registry = registry;
    }

    /** Request times in milliseconds. */
    public static final class Stats {
        public final AtomicReference<Queue<Long>> timestamps = new AtomicReference<>(new ConcurrentLinkedQueue<>());
    }
}
