package unnamed;

/**
 * Watches the state of a player core.
 */
public interface StateWatcher {
    void onStateChanged(Object state);
}
