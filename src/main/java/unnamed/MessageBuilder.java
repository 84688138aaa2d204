package unnamed;

import android.os.Message;

/**
 * A handler message waiting to be sent, and a helper that joins log text.
 */
public final class MessageBuilder {

    public Message message;

    public MessageBuilder() {
    }

    public MessageBuilder(Message message) {
        this.message = message;
    }

    public boolean sendToTarget() {
        Message toSend = message;
        message = null;
        if (toSend == null) {
            return false;
        }
        toSend.sendToTarget();
        return true;
    }

    /** Appends every part to builder and returns the text. */
    public static String build(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
