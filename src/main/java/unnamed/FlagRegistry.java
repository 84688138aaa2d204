package unnamed;

import java.util.HashMap;

/**
 * Values of the feature flags: set ones, or each flag's default.
 */
public final class FlagRegistry {
    /** Reads flag values. */
    public static final class Reader {
        private final HashMap<String, Object> values = new HashMap<>();

        /**
         * The value set for the key, else the key's default; keys other than FlagKey have no
         * default.
         */
        public synchronized Object get(Object key) {
            if (key instanceof FlagKey) {
                FlagKey flag = (FlagKey) key;
                Object value = values.get(flag.name);
                return value != null ? value : flag.defaultValue;
            }
            return values.get(String.valueOf(key));
        }

        public synchronized void put(FlagKey key, Object value) {
            values.put(key.name, value);
        }
    }

    public static final FlagRegistry instance = new FlagRegistry();
    public static final FlagRegistry INSTANCE = instance;

    public final Reader reader = new Reader();
}
