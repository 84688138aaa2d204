package unnamed;

/**
 * Payload of a telemetry event.
 */
public class EventMessage {
}
