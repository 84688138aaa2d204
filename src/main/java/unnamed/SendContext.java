package unnamed;

/**
 * Where an event is sent: the backend, its extras and its priority.
 */
public final class SendContext {
    public final String backendName;
    public final byte[] extras;
    public final SendPriority priority;

    public SendContext(String backendName, byte[] extras, SendPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static ra6 builder() {
        return new ra6();
    }
}
