package unnamed;

/**
 * Gives the time base of a stream.
 */
public interface StreamClock {
}
