package unnamed;

/**
 * What a signal request is for: query, format, ad unit and request JSON.
 */
public final class ClickParams {
    public final String query;
    public final String format;
    public final String adUnitId;
    public final String requestJson;

    public ClickParams(String query, String format, String adUnitId, String requestJson) {
        this.query = query;
        this.format = format;
        this.adUnitId = adUnitId;
        this.requestJson = requestJson;
    }
}
