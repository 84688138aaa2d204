package unnamed;

/**
 * Receives the samples of one track of a stream.
 */
public interface OutputSink {
}
