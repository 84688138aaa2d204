package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores parameters objects by name. A name, once registered, cannot be
 * bound to a different object.
 */
public final class ParametersRegistry {
    public final HashMap registry;

    public static final ParametersRegistry GLOBAL = new ParametersRegistry();

    public ParametersRegistry() {
        registry = new HashMap();
    }

    /**
     * Attempts to insert the pair (name, params) into the registry. It is
     * legal to insert this pair multiple times, but if a different parameters
     * object is inserted with the same name, an exception is thrown.
     */
    public synchronized void register(String name, KeyParameters parameters) throws GeneralSecurityException {
        if (registry.containsKey(name)) {
            if (!((KeyParameters) registry.get(name)).equals(parameters)) {
                String alreadyStoredObject = String.valueOf(registry.get(name));
                String newObject = String.valueOf(parameters);
                int length = String.valueOf(name).length();
                StringBuilder sb = new StringBuilder(45 + alreadyStoredObject.length() + 17 + newObject.length() + length);
                sb.append("Parameters object with name ");
                sb.append(name);
                sb.append(" already exists (");
                sb.append(alreadyStoredObject);
                sb.append("), cannot insert ");
                sb.append(newObject);
                throw new GeneralSecurityException(sb.toString());
            }
        } else {
            registry.put(name, parameters);
        }
    }

    public synchronized void registerAll(Map parametersMap) throws GeneralSecurityException {
        for (Map.Entry entry : (Set<Map.Entry>) parametersMap.entrySet()) {
            register((String) entry.getKey(), (KeyParameters) entry.getValue());
        }
    }
}
