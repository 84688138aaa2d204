package unnamed;

/**
 * Supplies a value when asked.
 */
public interface Provider2 {
    Object get();
}
