package unnamed;

/**
 * A named task of a task queue; kind says what it does to its owner (1: clean up a
 * {@link ConnectionPoolState}).
 */
public final class QueuedTask {
    public final int kind;
    public final Object owner;
    public final String name;

    public QueuedTask(int kind, Object owner, String name) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }
}
