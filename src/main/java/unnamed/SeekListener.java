package unnamed;

/**
 * Receives the entry picked from a list of whole seconds.
 */
public interface SeekListener {
    void onSeek(int seconds);
}
