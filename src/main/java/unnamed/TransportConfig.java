package unnamed;

/**
 * A transport backend that prepares each event before it is sent.
 */
public interface TransportConfig extends TransportBackend {
    TransportEvent build(TransportEvent event);
}
