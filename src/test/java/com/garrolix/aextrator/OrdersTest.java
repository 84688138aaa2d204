/*
 * Checks the orders list end to end under Robolectric against the test backend. After an anonymous
 * sign-in and a wait for the VIP products, an order is created by calling PayManager.purchase
 * directly. The account centre's menu row then opens UnifyOrderActivity, and its single rendered
 * row is inspected. The purchase callback passes the order to the test thread through an
 * AtomicReference, and the later steps run only once it is set.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.OrderInfo;
import unnamed.PayCallback;
import unnamed.PayManager;
import unnamed.ProductItem;

/** An unpaid VIP order shows in the account centre's orders list, as not paid. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

    @Test
    public void anUnpaidOrderIsListed() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        assertTrue("VIP goods offered", TestSupport.waitFor(() -> !PayManager.getInstance().getVipProducts().isEmpty()));

        // the order the VIP screen's pay button creates; no pay app answers, so it stays unpaid
        ProductItem year = PayManager.getInstance().getVipProducts().get(1);
        // Written by whichever thread runs the callback and polled by waitFor below, so it is an
        // atomic holder rather than a plain local.
        AtomicReference<OrderInfo> created = new AtomicReference<>();
        // Only the OrderInfo overload of onResult records anything; the other two callbacks are
        // left empty.
        PayManager.getInstance().purchase(main, year, "ALIPAY_APP", new PayCallback() {
            @Override
            public void onResult(OrderInfo order, boolean success) {
                created.set(order);
            }

            @Override
            public void onPayResult(int code, String payMethod, String message) {
            }

            @Override
            public void onResult(String payMethod, java.util.HashMap result) {
            }
        });
        assertTrue("order created", TestSupport.waitFor(() -> created.get() != null));

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_wddd).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyOrderActivity.class.getName(), next.getComponent().getClassName());
        UnifyOrderActivity orders = TestSupport.open(next);
        // The adapter is read only after the refresh spinner stops, so the count below sees the
        // loaded list.
        assertTrue("orders loaded", TestSupport.waitFor(() -> !orders.refreshLayout.isRefreshing()));

        // Exactly one row: the order created above for the product at index 1 of the VIP list.
        assertEquals(1, orders.orderAdapter.getCount());
        View row = orders.orderAdapter.getView(0, null, orders.orderList);
        assertEquals("VIP 1 year", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(orders.getString(R.string.lib_plugins_wzf), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_post_info).getVisibility());
    }
}
