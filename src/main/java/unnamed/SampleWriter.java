package unnamed;

/**
 * Writes the samples of one time to the outputs it holds.
 */
public interface SampleWriter {
    void writeSamples(long timeUs, SampleBuffer sampleBuffer);
}
