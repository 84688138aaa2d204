package unnamed;

/**
 * Supplies a value on demand.
 */
public interface FeatureSupport {
    Object get();
}
