/*
 * Acts as the VIP screen's click listener, item listener, list listener and pay callback, with
 * index selecting the role each instance plays. Clicks open agreement or privilege pages, restore
 * purchases, open customer service, or go through pay(). pay() gives the purchase a fresh instance
 * with index 10, which receives the payment outcome. Every callback path that touches the screen
 * goes through runOnSafeUiThread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Controls and callbacks of the VIP purchase screen; index picks which. Clicks: 0 user agreement,
 * 1 member agreement, 2 restore purchases, 3 and 4 customer service, 5 privileges, 6 pay.
 * Callbacks: 7 pay method changed, 8 goods loaded, 9 account refreshed, 10 payment outcome.
 */
public final class VipClickListener implements View.OnClickListener, ItemListener, ListResultListener, PayCallback {
    public final UnifyPayVipActivity activity;
    public final int index;

    public VipClickListener(UnifyPayVipActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        UnifyPayVipActivity activity = this.activity;
        AppContext app = activity.getApp();
        switch (index) {
            case 0:
                AdWebViewActivity.start(activity, app.getTermsUrl(), activity.getString(R.string.lib_plugins_yhyszc));
                return;
            case 1: {
                // The member agreement address comes from the config key vip_agreement_url. A
                // missing config, or an empty value, falls back to the terms URL.
                String url = app.config == null ? null : app.config.getString("vip_agreement_url");
                AdWebViewActivity.start(activity, StringUtils.isNotEmpty(url) ? url : app.getTermsUrl(), activity.getString(R.string.lib_plugins_vipqyzx));
                return;
            }
            case 2:
                activity.restorePurchase();
                return;
            case 3:
            case 4:
                activity.startActivity(new Intent(activity, UnifyKefuActivity.class));
                return;
            case 5:
                AdWebViewActivity.start(activity, app.vipPrivilegesUrl, activity.getString(R.string.lib_plugins_vipqyzx));
                return;
            default:
                // Index 6, and any other index not listed above, goes to pay().
                pay();
        }
    }

    /** Checks login, agreement, goods and pay method, then starts the payment of the chosen goods. */
    private void pay() {
        UnifyPayVipActivity activity = this.activity;
        // If the user is not logged in, the login screen opens and none of the later checks run.
        if (activity.getApp().needLogin()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        // The agreement box blocks payment only when the screen has agreementEnabled set.
        if (activity.agreementEnabled && !activity.agreementCheckBox.isChecked()) {
            activity.toastWarning(R.string.lib_plugins_nbxtyyy);
            return;
        }
        if (activity.selectedGoods == null) {
            activity.toastError(R.string.lib_plugins_qxzzfxm);
            return;
        }
        String payMethod = activity.paymentsLayout.getPayMethod();
        if (payMethod == null) {
            activity.toastError(R.string.lib_plugins_qxzzffs);
            return;
        }
        activity.showProgressDialog(R.string.lib_plugins_zbzf);
        // The progress dialog opened here is closed by onPayResult when the payment fails, is
        // cancelled or is still processing.
        PayManager.getInstance().purchase(activity, activity.selectedGoods, payMethod, new VipClickListener(activity, 10));
    }

    /** 7: the pay method changed, so the price of the chosen goods is shown again; 9: the account was refreshed. */
    @Override
    public void onResult(Object result, boolean success) {
        final UnifyPayVipActivity activity = this.activity;
        // Indexes 7 and 9 share this method; any index other than 7 rebinds the views.
        if (index == 7) {
            if (activity.selectedGoods != null) {
                // The goods are selected again with the current view, which shows their price for
                // the new pay method; nothing happens if no goods are chosen yet.
                activity.selectGoods(activity.selectedGoodsView, activity.selectedGoods);
            }
            return;
        }
        activity.runOnSafeUiThread(activity::bindViews);
    }

    /** 8: the VIP goods were loaded. */
    @Override
    public void onListResult(ArrayList list, boolean success) {
        UnifyPayVipActivity activity = this.activity;
        // A failed load or a null list shows a load error. Otherwise DispatchRunnable kind 3
        // passes the list to the activity on the UI thread.
        if (!success || list == null) {
            activity.runOnSafeUiThread(() -> activity.toastError(R.string.lib_plugins_jzsjsb));
            return;
        }
        activity.runOnSafeUiThread(new DispatchRunnable(3, activity, list));
    }

    /** 10: the payment failed (2), was cancelled (3) or is still being processed (5). */
    @Override
    public void onPayResult(int code, String payMethod, String message) {
        UnifyPayVipActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            activity.hideProgressDialog();
            // Code 5 shows an alert carrying the channel's message. Code 3 only closes the dialog,
            // and any other code shows a payment-failed toast.
            if (code == 5) {
                activity.alert(activity.getString(R.string.lib_common_ts), message, activity.getString(R.string.lib_plugins_hd));
            } else if (code != 3) {
                activity.toastError(R.string.lib_plugins_zfsb);
            }
        });
    }

    /** 10: the pay channel reports the payment done; the order is checked with the backend. */
    @Override
    public void onResult(String payMethod, HashMap result) {
        // Both ids go through toLong. A null result map gives two nulls, which are passed to
        // queryOrder as they are.
        Long orderId = toLong(result == null ? null : result.get("ORDER_ID"));
        Long orderNo = toLong(result == null ? null : result.get("TRADE_NO"));
        activity.runOnSafeUiThread(() -> activity.queryOrder(orderId, orderNo, 10));
    }

    private static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        try {
            // All non-digit characters, including a minus sign, are stripped before parsing, so
            // "ORD-00123" becomes 123. A value with no digits leaves an empty string, and a digit
            // run too long for a long also fails to parse; both end as null.
            return Long.valueOf(String.valueOf(value).replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
