/*
 * Builds a new empty collection, chosen by the kind number passed up to TaggedFactory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

/** Makes an empty container: 5 a TreeMap, 6 a TreeSet, 7 an ArrayList. */
public class DefaultContainerFactory extends TaggedFactory {
    public DefaultContainerFactory(int kind) {
        super(kind, null);
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 5:
                return new TreeMap();
            case 6:
                return new TreeSet();
            // Any kind other than 5 or 6, not only 7, gets an ArrayList.
            default:
                return new ArrayList();
        }
    }
}
