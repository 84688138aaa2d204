package unnamed;

/**
 * The content of one message.
 */
public final class MessagePayload {
    public final byte[] data;

    public MessagePayload(byte[] data) {
        this.data = data;
    }
}
