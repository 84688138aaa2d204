/*
 * Collects query fields and turns them into an EventQuery.
 */
package unnamed;

/**
 * Builds an {@link EventQuery}.
 */
public class EventQueryBuilder {
    public String eventType;
    public Priority priority;
    public Object source;

    /**
     * Returns this so calls can be chained.
     */
    public EventQueryBuilder setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     * Priority and source stay null unless their public fields are assigned directly.
     */
    public EventQuery build() {
        return new EventQuery(eventType, priority, source);
    }
}
