package unnamed;

import java.util.HashMap;

/**
 * Gets the outcome of one payment: the paid result under the channel name, or an error code with
 * the channel and a message. It is a PayCallback whose two methods are these; PayCallback's other
 * names lead to them.
 */
public interface PayListener extends PayCallback {
    @Override
    void onPayResult(String channel, HashMap result);

    @Override
    void onPayError(int code, String channel, String message);

    @Override
    default void onPayResult(int code, String channel, String message) {
        onPayError(code, channel, message);
    }

    @Override
    default void onResult(String channel, HashMap result) {
        onPayResult(channel, result);
    }
}
