package unnamed;

/**
 * Creates the output of each track an extractor finds.
 */
public interface TrackOutputFactory {
    TrackSink track(int id, int type);
}
