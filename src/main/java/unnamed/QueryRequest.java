package unnamed;

/**
 * Asks for query info: ad unit, format, size and the request it is for.
 */
public final class QueryRequest {
    public final String adUnitId;
    public final String format;
    public final Object size;
    public final AdRequestInfo request;

    public QueryRequest(String adUnitId, String format, Object size, AdRequestInfo request) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.size = size;
        this.request = request;
    }
}
