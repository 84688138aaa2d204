package unnamed;

/** A track output that drops everything written to it. */
public class DiscardingSink implements TrackSink {
    @Override
    public void format(Format2 format) {
    }
}
