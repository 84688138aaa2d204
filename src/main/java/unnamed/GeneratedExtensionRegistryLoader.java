package unnamed;

/**
 * Loads a generated extension registry; its class names the logger of failed loads.
 */
public final class GeneratedExtensionRegistryLoader {
    private GeneratedExtensionRegistryLoader() {
    }
}
