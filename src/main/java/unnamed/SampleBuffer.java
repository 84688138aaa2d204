package unnamed;

/**
 * Sample data of one track waiting to be written to outputs; it takes the track's format first.
 */
public class SampleBuffer implements TrackSink {
    /** The format of the samples, once told. */
    public Format2 format;

    @Override
    public void format(Format2 format) {
        this.format = format;
    }
}
