/*
 * Handles clicks on an order row. The constructor used decides the payload: an OrderInfo for kind
 * 7, which goes to the activity's static order-action method, or a URL string for any other kind,
 * which opens in the web view activity under a string-resource title.
 */
package unnamed;

import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;

/**
 * Buttons of an order row: 7 copies the tracking number, 8 opens the parcel tracking page.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final int kind;
    public final UnifyOrderActivity activity;
    public final Object value;

    public OrderClickListener(int kind, UnifyOrderActivity activity, OrderInfo order) {
        this.kind = kind;
        this.activity = activity;
        this.value = order;
    }

    public OrderClickListener(int kind, UnifyOrderActivity activity, String url) {
        this.kind = kind;
        this.activity = activity;
        this.value = url;
    }

    @Override
    public void onClick(View view) {
        // The cast below depends on kind matching the constructor; a URL given with kind 7 would
        // throw ClassCastException.
        if (kind == 7) {
            UnifyOrderActivity.onOrderActionSuccess(activity, (OrderInfo) value);
        } else {
            AdWebViewActivity.start(activity, (String) value, activity.getString(R.string.lib_plugins_gmjl));
        }
    }
}
