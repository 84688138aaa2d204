package unnamed;

import java.util.HashMap;

/**
 * Result of a payment: a status code with message and detail, and, for listeners that want it,
 * the paid order.
 */
public interface PayResultListener {

    void onPayResult(int code, String message, String detail);

    default void onPaySuccess(String orderId, HashMap extras) {
    }
}
