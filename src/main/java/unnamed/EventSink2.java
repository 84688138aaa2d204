package unnamed;

/**
 * Records finished events.
 */
public interface EventSink2 {
    void record(EventRecorder recorder);
}
