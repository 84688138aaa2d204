package unnamed;

/**
 * Handles media button events of a media session (a library internal).
 */
public interface MediaButtonHandler {
    void handleEvent(NoisyEvent event);
}
