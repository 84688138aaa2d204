/*
 * Builds a new empty collection on each construct call, chosen by the kind given to the
 * constructor. Any kind other than 5 or 6, not only 7, yields a ConcurrentSkipListMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

/** Makes an empty container: 5 a LinkedHashMap, 6 a LinkedHashSet, 7 a ConcurrentSkipListMap. */
public class LinkedContainerFactory extends TaggedFactory {
    public LinkedContainerFactory(int kind) {
        super(kind, null);
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 5:
                return new LinkedHashMap();
            case 6:
                return new LinkedHashSet();
            default:
                return new ConcurrentSkipListMap();
        }
    }
}
