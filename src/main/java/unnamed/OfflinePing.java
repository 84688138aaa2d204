package unnamed;

/**
 * A ping waiting to be sent: when it happened, its query id, its URL and its state.
 */
public final class OfflinePing {
    public final long timestamp;
    public final String gwsQueryId;
    public final String url;
    public final int eventState;

    public OfflinePing(long timestamp, String gwsQueryId, String url, int eventState) {
        this.timestamp = timestamp;
        this.gwsQueryId = gwsQueryId;
        this.url = url;
        this.eventState = eventState;
    }
}
