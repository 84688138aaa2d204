package unnamed;

/**
 * Payload of a telemetry or pay event; kind tells which.
 */
public class EventMessage {
    public final int kind;

    public EventMessage() {
        this(0);
    }

    public EventMessage(int kind) {
        this.kind = kind;
    }

    /** Records a failure of reflective access; it is only logged. */
    public static void handle(Exception error) {
        android.util.Log.w("EventMessage", error);
    }
}
