package unnamed;

/**
 * An analytics event with a type and a value (for example a position).
 */
public final class ScheduledEvent {
    public final EventStamp stamp;
    public final int type;
    public final long value;

    public ScheduledEvent(EventStamp stamp, int type, long value) {
        this.stamp = stamp;
        this.type = type;
        this.value = value;
    }
}
