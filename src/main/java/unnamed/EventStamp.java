package unnamed;

/**
 * When and where an analytics event happened: the time and the period it concerns.
 */
public final class EventStamp {
    public final long realtimeMs;
    public final Object period;

    public EventStamp(long realtimeMs, Object period) {
        this.realtimeMs = realtimeMs;
        this.period = period;
    }
}
