/*
 * Gives access to four HashMaps: alias, type, field and method maps.
 */
package unnamed;

import java.util.HashMap;

public interface MapProvider {
    HashMap getAliasMap();
    HashMap getTypeMap();
    HashMap getFieldMap();
    HashMap getMethodMap();
}
