package unnamed;

/**
 * Event source whose listener gets the secondary values.
 */
public final class SecondaryEventSource implements EventSource {
    public ValueListener listener;
}
