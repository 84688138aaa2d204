package unnamed;

/**
 * Names of the HTTP client.
 */
public final class HttpUtil {
    /** Prefix of the client's thread and task names. */
    public static final String clientName = "okhttp";

    private HttpUtil() {
    }
}
