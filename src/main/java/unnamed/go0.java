package unnamed;

/**
 * A media extractor: sniffs, initialises with an output, reads, seeks and releases.
 */
public interface go0 {
    int a(ho0 input, hq0 positionHolder);

    boolean b(ho0 input);

    void c(long position, long timeUs);

    void e(io0 output);

    void release();
}
