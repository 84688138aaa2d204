package unnamed;

/**
 * Writes ad requests to its sink.
 */
public final class AdWriter {
    /** Where requests are written. */
    public interface Sink {
        void write(AdRequest request, Object metadata, byte[] data);
    }

    public final Sink sink;

    public AdWriter(Sink sink) {
        this.sink = sink;
    }
}
