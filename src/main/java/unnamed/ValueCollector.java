package unnamed;

/**
 * Receives the values of a {@link ValueFlow}.
 */
public interface ValueCollector {
}
