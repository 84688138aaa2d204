package unnamed;

/**
 * Receives the events an ad sends to its listeners.
 */
public interface EventSink {
    void sendEvent(AdSignal event);
}
