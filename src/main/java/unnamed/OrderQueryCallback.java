package unnamed;

/**
 * Answer of an order status query: the order, or success false and null.
 */
public interface OrderQueryCallback {
    void onResult(OrderInfo order, boolean success);
}
