package unnamed;

/**
 * A unit of work that returns a result when run.
 */
public interface CompletionHandler {
    Object execute();
}
