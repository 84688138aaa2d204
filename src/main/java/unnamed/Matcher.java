package unnamed;

/**
 * Scores how well a candidate matches: 0 for no match, higher for a better one.
 */
public interface Matcher {
    int matches(Object candidate);
}
