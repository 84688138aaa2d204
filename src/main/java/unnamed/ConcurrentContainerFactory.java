/*
 * Builds a new empty container whose type depends on the kind code stored by the parent
 * TaggedFactory, which is given a null second argument.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/** Makes an empty container: 5 a ConcurrentHashMap, 6 a HashMap, 7 an ArrayDeque. */
public class ConcurrentContainerFactory extends TaggedFactory {
    public ConcurrentContainerFactory(int kind) {
        super(kind, null);
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 5:
                return new ConcurrentHashMap();
            case 6:
                return new HashMap();
            // Any kind other than 5 or 6, including 7, gets an ArrayDeque.
            default:
                return new ArrayDeque();
        }
    }
}
