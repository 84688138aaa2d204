package unnamed;

/**
 * Owns a registry of listeners.
 */
public interface RegistryOwner {
}
