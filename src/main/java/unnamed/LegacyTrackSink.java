package unnamed;

/**
 * Where the samples of one track go, for the older extractors; told the track's format first.
 */
public interface LegacyTrackSink extends OutputSink {
    void format(TrackFormat format);
}
