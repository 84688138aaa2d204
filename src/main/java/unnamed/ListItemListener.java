/*
 * A pull-to-refresh gesture asks the order activity to reload its recent orders. The answer comes
 * back through onResult, which moves to the UI thread, stops the spinner, and then either shows a
 * load error or passes a copy of the orders to a DispatchRunnable of kind 2.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh and answer of the recent orders request: the list shows the returned orders.
 */
public final class ListItemListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UnifyOrderActivity activity;

    public ListItemListener(UnifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRecentOrders();
    }

    public void onResult(List<OrderInfo> orders, boolean success) {
        final UnifyOrderActivity activity = this.activity;
        activity.runOnSafeUiThread(() -> {
            // The spinner is stopped before the branch, so both failure and success end the
            // refresh.
            activity.refreshLayout.setRefreshing(false);
            if (!success) {
                activity.toastError(R.string.lib_plugins_jzsjsb);
                return;
            }
            new DispatchRunnable(2, activity, new ArrayList<Object>(orders)).run();
        });
    }
}
