package unnamed;

import java.util.HashMap;

/**
 * Outcome of a payment. onResult reports a payment the pay channel completed, with the
 * channel's data (trade numbers, the Google order); onPayResult reports a failure code: 2 failed,
 * 3 cancelled, 5 still paying.
 */
public interface PayCallback {

    void onPayResult(int code, String payMethod, String message);

    void onResult(String payMethod, HashMap result);

    /** The same as {@link #onResult(String, HashMap)}. */
    default void onPayResult(String payMethod, HashMap result) {
        onResult(payMethod, result);
    }

    /** The same as {@link #onPayResult(int, String, String)}. */
    default void onPayError(int code, String payMethod, String message) {
        onPayResult(code, payMethod, message);
    }

    /** The order for the payment was created (or not); a failure ends the payment. */
    default void onResult(OrderInfo order, boolean success) {
        if (!success) {
            onPayResult(2, null, "create order error");
        }
    }
}
