package unnamed;

/**
 * Told about a status text.
 */
public interface StatusListener {
    void onStatus(String status);
}
