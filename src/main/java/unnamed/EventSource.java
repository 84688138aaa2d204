package unnamed;

/**
 * A source of value events; the concrete source holds the listener.
 */
public interface EventSource {
}
