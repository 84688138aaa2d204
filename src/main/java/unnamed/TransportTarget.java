package unnamed;

/**
 * Where events are sent: a backend, at a priority, with extra bytes.
 */
public final class TransportTarget {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportTarget(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Allocator builder() {
        return new Allocator();
    }
}
