package unnamed;

/**
 * Computes the next state from the current one.
 */
public interface StateTransform {
    Object apply(Object state);
}
