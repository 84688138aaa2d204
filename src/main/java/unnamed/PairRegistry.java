package unnamed;

import java.util.HashMap;

/**
 * Badge colour of each file format, keyed by the upper-case extension ("" for unknown formats).
 */
public final class PairRegistry extends HashMap<String, Integer> {
}
