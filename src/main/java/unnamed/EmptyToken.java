package unnamed;

/**
 * Marks a token list with no entries.
 */
public final class EmptyToken {
}
