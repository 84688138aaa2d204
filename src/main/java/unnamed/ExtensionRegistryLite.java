package unnamed;

import java.util.Collection;

/**
 * The extensions known to the message parser; none are bundled.
 */
public class ExtensionRegistryLite {
    public static ExtensionRegistryLite combine(Collection registries) {
        return new ExtensionRegistryLite();
    }
}
