package unnamed;

/**
 * Runs after a cancellation.
 */
public interface CompletionAction extends Runnable {
}
