package unnamed;

/**
 * Computes a result from a value.
 */
public interface Action {
    Object apply(Object value);
}
