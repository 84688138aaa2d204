package unnamed;

/**
 * Opens a downloaded remote output once its path is known.
 */
public interface OpenAction extends Runnable {
}
