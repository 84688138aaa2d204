package unnamed;

/**
 * A registered telemetry transport backend.
 */
public interface TransportBackend {
}
