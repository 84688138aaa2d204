package unnamed;

import java.util.HashSet;

/**
 * Names of the player modules in use, for log lines.
 */
public final class PlayerVersion {

    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString = "media3.common";

    public static synchronized void registerModule(String name) {
        if (registeredModules.add(name)) {
            registeredModulesString = registeredModulesString + ", " + name;
        }
    }
}
