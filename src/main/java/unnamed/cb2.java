package unnamed;

/**
 * Marks the helper roles that keep no state of their own.
 */
public interface cb2 {
}
