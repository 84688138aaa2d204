/*
 * Builds an unmodifiable lookup from each of the nine primitive class objects, void included, to
 * its wrapper class, once, when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PrimitiveWrapperMap {

    public static final Map PRIMITIVE_TO_WRAPPER;

    static {
        // Capacity 16 holds all nine entries without rehashing at the default load factor, since
        // 16 × 0.75 = 12.
        Map map = new HashMap(16);
        Map map2 = new HashMap(16);
        map.put(Boolean.TYPE, Boolean.class);
        map2.put(Boolean.class, Boolean.TYPE);
        map.put(Byte.TYPE, Byte.class);
        map2.put(Byte.class, Byte.TYPE);
        map.put(Character.TYPE, Character.class);
        map2.put(Character.class, Character.TYPE);
        map.put(Double.TYPE, Double.class);
        map2.put(Double.class, Double.TYPE);
        map.put(Float.TYPE, Float.class);
        map2.put(Float.class, Float.TYPE);
        map.put(Integer.TYPE, Integer.class);
        map2.put(Integer.class, Integer.TYPE);
        map.put(Long.TYPE, Long.class);
        map2.put(Long.class, Long.TYPE);
        map.put(Short.TYPE, Short.class);
        map2.put(Short.class, Short.TYPE);
        map.put(Void.TYPE, Void.class);
        map2.put(Void.class, Void.TYPE);
        // Wrapped unmodifiable, so any put throws UnsupportedOperationException, while
        // get(int.class) returns Integer.class.
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(map);
        Collections.unmodifiableMap(map2);
    }
}
