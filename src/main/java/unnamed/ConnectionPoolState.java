package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * State of an HTTP connection pool: how long idle connections are kept, the queue and task that
 * clean them up, and the pooled connections.
 */
public final class ConnectionPoolState {
    public long keepAliveNanos;
    public SerialTaskQueue cleanupQueue;
    public QueuedTask cleanupTask;
    public ConcurrentLinkedQueue<Object> connections;
}
