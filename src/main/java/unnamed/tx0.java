package unnamed;

import java.util.Map;

/**
 * Headers made from a map.
 */
public final class tx0 extends HttpHeaders {
    private tx0(Map map) {
        super(HttpHeaders.toEntries(map));
    }

    /** Headers from the map's name/value pairs. */
    public static tx0 g(Map map) {
        return new tx0(map);
    }

    /** A builder holding these headers. */
    public HttpHeaders.Builder f() {
        return toBuilder();
    }
}
