package unnamed;

/**
 * Does one round of work; false when there is nothing more to do.
 */
public interface Poller {
    boolean poll() throws InterruptedException;
}
