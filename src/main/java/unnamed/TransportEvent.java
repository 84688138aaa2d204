package unnamed;

/**
 * One telemetry event on its way to a transport backend.
 */
public class TransportEvent {
}
