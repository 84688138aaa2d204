package unnamed;

/**
 * Limits of the telemetry event store.
 */
public class TelemetryConfig {
    public int maxEvents = 200;
}
