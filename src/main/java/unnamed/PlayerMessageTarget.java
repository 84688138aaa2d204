package unnamed;

/**
 * Receiver of messages sent to the player.
 */
public interface PlayerMessageTarget {

    void handleMessage(int messageType, Object payload);
}
