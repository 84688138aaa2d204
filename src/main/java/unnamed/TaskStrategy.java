package unnamed;

/**
 * Holds the object a deferred step runs for.
 */
public final class TaskStrategy {
    public final Object executionStrategy;

    public TaskStrategy(Object executionStrategy) {
        this.executionStrategy = executionStrategy;
    }
}
