/*
 * Extends mq2 with one LinkedHashMap, entries, which keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapCache extends mq2 {
   public final LinkedHashMap entries = new LinkedHashMap();
}
