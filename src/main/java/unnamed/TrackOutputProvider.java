package unnamed;

/**
 * Creates the output of each track an older extractor finds.
 */
public interface TrackOutputProvider {
    LegacyTrackSink track(int id, int type);
}
