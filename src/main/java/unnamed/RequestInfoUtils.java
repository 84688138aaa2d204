package unnamed;

/**
 * Reads request details.
 */
public final class RequestInfoUtils {
    private RequestInfoUtils() {
    }

    /** The version of the request, or null. */
    public static Object extract(RequestInfo request) {
        return request == null ? null : request.version;
    }

    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
