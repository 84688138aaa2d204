package unnamed;

/**
 * One packed analytics event.
 */
public final class PackEvent {
    public long id;

    @Override
    public String toString() {
        return "PackEvent{id=" + id + "}";
    }
}
