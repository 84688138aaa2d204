/*
 * An immutable selector of stored telemetry events, made directly or through EventQueryBuilder.
 */
package unnamed;

/**
 * Selects stored telemetry events: event type, priority and source.
 */
public class EventQuery {
    public final String eventType;
    public final Priority priority;
    public final Object source;

    public EventQuery(String eventType, Priority priority, Object source) {
        this.eventType = eventType;
        this.priority = priority;
        this.source = source;
    }

    /**
     * Returns a fresh builder whose fields all start null; only the event type has a setter.
     */
    public static EventQueryBuilder newBuilder() {
        return new EventQueryBuilder();
    }
}
