package unnamed;

/**
 * Where the samples of one track go; told the track's format first.
 */
public interface TrackSink extends OutputSink {
    void format(Format2 format);
}
