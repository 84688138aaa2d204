package unnamed;

/**
 * Seek map of a stream that cannot be seeked.
 */
public final class e72 {
}
