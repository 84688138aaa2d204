package unnamed;

/**
 * Receives values one at a time.
 */
public interface Receiver {
    void accept(Object value);
}
