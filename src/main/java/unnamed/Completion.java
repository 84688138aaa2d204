package unnamed;

/**
 * Something that completes once and can be waited for.
 */
public interface Completion {
}
