package unnamed;

import java.util.HashMap;

/**
 * An event: transport name, optional code, payload, wall-clock and uptime stamps, and metadata.
 * A stored event also has its row id and the query it was stored under; factory is then the
 * event itself, whose createBuilder copies it for changes.
 */
public final class EventRecord extends SendEvent {
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public HashMap metadata;

    public long id;
    public EventQuery query;
    public EventRecord factory;

    public EventRecord(String transportName, Integer code, EncodedPayload payload, Long eventMillis, Long uptimeMillis,
            HashMap metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
        this.factory = this;
    }

    public EventRecord(long id, EventQuery query, EventRecord event) {
        this(event.transportName, event.code, event.payload, event.eventMillis, event.uptimeMillis, event.metadata);
        this.id = id;
        this.query = query;
    }

    /**
     * A builder holding a copy of this event; its metadata map is a copy too.
     */
    public KeyParamsBuilder createBuilder() {
        KeyParamsBuilder builder = new KeyParamsBuilder();
        builder.first = transportName;
        builder.second = code;
        builder.third = payload;
        builder.fourth = eventMillis;
        builder.fifth = uptimeMillis;
        builder.sixth = new HashMap(metadata);
        return builder;
    }
}
