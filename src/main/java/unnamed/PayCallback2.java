package unnamed;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callbacks of the donate screen; kind picks which: 0 pay method changed, 1 goods loaded, 2 the
 * donate order was created (the payment starts), 3 payment outcome.
 */
public final class PayCallback2 implements ItemListener, ListResultListener, PayCallback {
    public final UnifyDonateActivity activity;
    public final int kind;

    public PayCallback2(UnifyDonateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** 0: the pay method changed, so the chosen goods' price is shown again. */
    @Override
    public void onResult(Object result, boolean success) {
        if (activity.selectedGoods != null) {
            activity.onGoodsSelected(activity.selectedView, activity.selectedGoods);
        }
    }

    /** 1: the donate goods were loaded. */
    @Override
    public void onListResult(ArrayList list, boolean success) {
        UnifyDonateActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (!success || list == null) {
                activity.toastError(R.string.lib_plugins_jzsjsb);
                return;
            }
            new DispatchRunnable(0, activity, list).run();
        });
    }

    /** 2: the donate order was created; it is paid with the chosen method. */
    @Override
    public void onResult(OrderInfo order, boolean success) {
        UnifyDonateActivity activity = this.activity;
        if (!success || order == null) {
            onPayResult(2, null, "create order error");
            return;
        }
        activity.runOnSafeUiThread(() -> PayManager.getInstance().payOrder(activity, order, new PayCallback2(activity, 3)));
    }

    /** 3: the payment failed (2), was cancelled (3) or is still being processed (5). */
    @Override
    public void onPayResult(int code, String payMethod, String message) {
        UnifyDonateActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            if (code == 5) {
                activity.alert(activity.getString(R.string.lib_common_ts), message, activity.getString(R.string.lib_plugins_hd));
            } else if (code != 3) {
                activity.toastError(R.string.lib_plugins_zfsb);
            }
        });
    }

    /** 3: the donation was paid. */
    @Override
    public void onResult(String payMethod, HashMap result) {
        UnifyDonateActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            activity.toastSuccess(R.string.lib_plugins_zfcg);
        });
    }
}
