package unnamed;

/**
 * Shared state of the read-only lists.
 */
public final class ImmutableListSupport {
}
