package unnamed;

/**
 * Receives the customer-service chat id, or null and false when none could be obtained.
 */
public interface KefuCallback {
    void onResult(String chatId, boolean success);
}
