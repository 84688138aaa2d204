package unnamed;

/**
 * Takes a message sent under a key.
 */
public interface MessageReceiver {
    void deliver(String key, MessagePayload payload);
}
