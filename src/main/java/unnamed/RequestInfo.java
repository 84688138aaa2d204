package unnamed;

/**
 * The request an ad signal belongs to, with the version it was made for.
 */
public final class RequestInfo {
    public final String version;

    public RequestInfo(String version) {
        this.version = version;
    }
}
