package unnamed;

/**
 * Told when a view is shown.
 */
public interface ViewCallback {
    void notifyShown();
}
