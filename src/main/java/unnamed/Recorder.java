package unnamed;

/**
 * Receives a device ticket from the backend: the ticket text, or null when none was issued; a
 * failure message goes to {@link #onError}, which by default reports no ticket.
 */
public interface Recorder {

    void onResult(Object ticket);

    default void onError(String message) {
        onResult(null);
    }
}
