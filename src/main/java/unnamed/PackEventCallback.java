package unnamed;

/**
 * Told whether a packed event was sent.
 */
public interface PackEventCallback {
    void onSendResult(PackEvent event, boolean success);
}
