package unnamed;

/**
 * A seek to a window the timeline does not have.
 */
public final class IllegalSeekException extends IllegalStateException {
}
