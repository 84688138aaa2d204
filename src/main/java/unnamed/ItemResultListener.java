package unnamed;

import com.fuyou.aextrator.R;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;

import java.util.HashMap;

/**
 * Answers of the score mall cart: the goods detail, the created order (whose payment then
 * starts), the picked delivery address and the payment outcome.
 */
public final class ItemResultListener implements OnAddressPickedListener, PayCallback {
    public final UnifyScoreMallCartActivity activity;
    /** The order being paid. */
    public OrderInfo order;

    public ItemResultListener(UnifyScoreMallCartActivity activity) {
        this.activity = activity;
    }

    /** The goods detail, or null and false. */
    public void onResult(ProductItem goods, boolean success) {
        UnifyScoreMallCartActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (!success || goods == null) {
                activity.toastError(R.string.lib_plugins_jzsjsb);
                activity.finish();
                return;
            }
            activity.goods = goods;
            activity.updateView();
        });
    }

    /**
     * The mall order was created (its payment starts) or refused with the backend status, e.g.
     * 100003 when the points are short.
     */
    public void onStatus(int status, OrderInfo order, boolean success) {
        UnifyScoreMallCartActivity activity = this.activity;
        if (!success || order == null) {
            activity.runOnSafeUiThread(() -> {
                activity.hideProgressDialog();
                if (status == 100003) {
                    activity.alertNeedScore();
                } else if (status == 100008) {
                    activity.alertNeedLogin();
                } else {
                    activity.toastError(R.string.lib_plugins_czcxcw);
                }
            });
            return;
        }
        this.order = order;
        if ("PAYED".equalsIgnoreCase(order.status)) {
            activity.runOnSafeUiThread(() -> activity.queryOrderStatus(activity.goods.productId, order.orderId, 10));
            return;
        }
        activity.runOnSafeUiThread(() -> PayManager.getInstance().payOrder(activity, order, this));
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        UnifyScoreMallCartActivity.onAddressPicked(activity, province, city, county);
    }

    /**
     * The payment failed (2), was cancelled (3) or is still being processed (5); an order that was
     * not paid is cancelled on the backend.
     */
    @Override
    public void onPayResult(int code, String payMethod, String message) {
        UnifyScoreMallCartActivity activity = this.activity;
        OrderInfo unpaid = this.order;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (code == 5) {
                activity.alert(activity.getString(R.string.lib_common_ts), message, activity.getString(R.string.lib_plugins_hd));
            } else {
                new ResultHolder(unpaid, activity).onPayFailed(code, message, null);
            }
        });
    }

    /** The pay channel reports the payment done; the order is checked with the backend. */
    @Override
    public void onResult(String payMethod, HashMap result) {
        UnifyScoreMallCartActivity activity = this.activity;
        OrderInfo paid = this.order;
        activity.runOnSafeUiThread(() -> activity.queryOrderStatus(activity.goods.productId, paid == null ? null : paid.orderId, 10));
    }
}
