package unnamed;

/**
 * Event source whose listener gets the primary values.
 */
public final class PrimaryEventSource implements EventSource {
    public ValueListener listener;
}
