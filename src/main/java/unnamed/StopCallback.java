package unnamed;

/**
 * Hears the supplemental samples of a stream.
 */
public interface StopCallback {
    void onSample(long timeUs, ParsableBytes buffer);
}
