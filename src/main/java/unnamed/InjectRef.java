package unnamed;

/**
 * Supplies a value on demand (a library internal's injected provider).
 */
public interface InjectRef extends ProviderRef {
    Object get();
}
