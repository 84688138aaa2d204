package unnamed;

/**
 * Supplies a value when asked.
 */
public interface ProviderRef {
    Object get();
}
