package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Screens register here once, when their class loads, with their options.
 */
public final class Registry {
    public static final Object DEFAULT = new Object();
    public static final ConcurrentHashMap<Class<?>, Object> entries = new ConcurrentHashMap<>();

    public static void register(Class<?> type, Object options) {
        entries.put(type, options);
    }
}
