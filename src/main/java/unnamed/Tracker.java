package unnamed;

/**
 * Follows the start of mediation adapters.
 */
public interface Tracker {
}
