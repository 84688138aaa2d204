package unnamed;

import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

/**
 * Polls the status of a paid order of the VIP screen (order id and number) or of the score mall
 * cart (goods id and order id). As a Runnable it sends the next query with one retry fewer; as
 * the query's callback it hands the answer to the screen.
 */
public final class PayPollTask implements Runnable, OrderQueryCallback {
    public final Object activity;
    public final Long firstId;
    public final Long secondId;
    public final int retryCount;
    public final int kind;

    public PayPollTask(Object activity, Long firstId, Long secondId, int retryCount, int kind) {
        this.activity = activity;
        this.firstId = firstId;
        this.secondId = secondId;
        this.retryCount = retryCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity instanceof UnifyPayVipActivity) {
            ((UnifyPayVipActivity) activity).queryOrder(firstId, secondId, retryCount - 1);
        } else {
            ((UnifyScoreMallCartActivity) activity).queryOrderStatus(firstId, secondId, retryCount - 1);
        }
    }

    @Override
    public void onResult(OrderInfo order, boolean success) {
        if (activity instanceof UnifyPayVipActivity) {
            UnifyPayVipActivity vip = (UnifyPayVipActivity) activity;
            vip.runOnSafeUiThread(() -> UnifyPayVipActivity.handleOrderResult(vip, retryCount, firstId, secondId, success, order));
        } else {
            UnifyScoreMallCartActivity cart = (UnifyScoreMallCartActivity) activity;
            cart.runOnSafeUiThread(() -> UnifyScoreMallCartActivity.onOrderQueried(cart, retryCount, firstId, secondId, success, order));
        }
    }
}
