package unnamed;

/**
 * Sample data waiting to be written to outputs.
 */
public class SampleBuffer {
}
