/*
 * Robolectric tests of the VIP purchase path, run against the stub backend. The first test signs
 * in anonymously, waits for PayManager's VIP goods and opens the buy screen from the account
 * centre. It picks the yearly item and a payment method, then presses pay. It then checks the
 * order the backend recorded: this account, goods 2, the chosen method and status NOT_PAY, while
 * the account and the app's user info stay non-VIP. The second test starts with no user and
 * expects the same menu row to start the login screen instead.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.PayManager;

/** The VIP goods load from the backend; paying creates an order that stays unpaid, and the user stays non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends AppTestBase {

    @Test
    public void anUnpaidOrderLeavesTheUserWithoutVip() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        // The user id is read from app.userInfo after this sign-in; the backend's order and
        // account records are keyed by it.
        ScoreHistoryTest.signInAnonymously(main, app);
        long id = app.userInfo.id;
        // The goods list loads in the background, so the account centre is opened only after it is
        // filled.
        assertTrue("VIP goods offered", TestSupport.waitFor(() -> !PayManager.getInstance().getVipProducts().isEmpty()));

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_gmxfhy).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyPayVipActivity.class.getName(), next.getComponent().getClassName());
        UnifyPayVipActivity vip = TestSupport.open(next);
        // The goods rows are added after the screen opens, so the test waits for at least one
        // child.
        assertTrue("goods shown", TestSupport.waitFor(() -> vip.goodsGroup.getChildCount() > 0));

        // the second goods item (a separator follows each item): one year
        ViewGroup year = (ViewGroup) vip.goodsGroup.getChildAt(2);
        assertEquals("VIP 1 year", ((TextView) year.findViewById(R.id.tv_info)).getText().toString());
        year.performClick();
        assertEquals("\u00a598.00", vip.moneyView.getText().toString());
        vip.findViewById(R.id.rl_pay_ali).performClick();
        // The payment method code that is sent with the order.
        assertEquals("ALIPAY_APP", vip.paymentsLayout.getPayMethod());

        // The new order is expected at index before, right after the orders already held.
        int before = backend.orders.size();
        vip.payButton.performClick();
        assertTrue("order created", TestSupport.waitFor(() -> backend.orders.size() == before + 1));
        JSONObject order = backend.orders.get(before);
        assertEquals(id, order.getLongValue("accountId"));
        assertEquals(2L, order.getLongValue("goodsId"));
        assertEquals("ALIPAY_APP", order.getString("payMethod"));
        // Waits for the payment dialog to close before checking the order's final state.
        assertTrue("payment ended", TestSupport.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));

        assertEquals("NOT_PAY", order.getString("status"));
        assertFalse(backend.accounts.get(id).vip);
        assertFalse(app.userInfo.vip);
        // The VIP info line is the screen's format string, filled with another of its strings in
        // angle brackets.
        assertEquals(vip.getString(R.string.lib_plugins_zxhy, "<" + vip.getString(R.string.lib_plugins_swhd) + ">"),
                vip.vipInfoView.getText().toString());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginBeforeBuying() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        // No user is signed in at this point.
        assertEquals(null, ((AppContext) TestSupport.app()).userInfo);
        assertTrue("VIP goods offered", TestSupport.waitFor(() -> !PayManager.getInstance().getVipProducts().isEmpty()));

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_gmxfhy).performClick();
        assertEquals(UnifyLoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
