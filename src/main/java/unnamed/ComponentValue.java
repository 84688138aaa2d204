package unnamed;

/**
 * A built component.
 */
public interface ComponentValue {
}
