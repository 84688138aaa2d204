package unnamed;

/**
 * Gets two values at once.
 */
public interface PairListener {
    void onValues(String first, String second);
}
