package unnamed;

/**
 * Receives a pair of values.
 */
public interface ValueListener {

    void onValues(int first, int second);
}
