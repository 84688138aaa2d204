/*
 * Opens the donate screen from an account-centre menu row once PayManager has products, picks the
 * second amount, clicks rl_pay_ali, enters a message and pays. The backend's order list must gain
 * one DONATE order with the account id, goods 5, fee 3000 and the typed title. That order must
 * still read NOT_PAY once the payment dialog closes. A second test checks that a logged-out user
 * gets the login screen from the same row.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.PayManager;

/** The account centre's donate row lists the donation amounts; paying one creates a donate order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DonateTest extends AppTestBase {

    @Test
    public void aDonationOrderIsCreatedUnpaid() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        long id = app.userInfo.id;
        // Products load asynchronously; the screen's amounts come from them.
        assertTrue("goods offered", TestSupport.waitFor(() -> !PayManager.getInstance().getProducts().isEmpty()));

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_dygs).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyDonateActivity.class.getName(), next.getComponent().getClassName());
        UnifyDonateActivity donate = TestSupport.open(next);
        // Four children because each of the two amounts is followed by a separator.
        assertTrue("amounts shown", TestSupport.waitFor(() -> donate.goodsGroup.getChildCount() == 4));

        // the second amount (a separator follows each item)
        donate.goodsGroup.getChildAt(2).performClick();
        assertEquals("A meal", ((TextView) donate.findViewById(R.id.et_msg)).getHint().toString());
        // ¥30.00 becomes a fee of 3000, the amount times 100.
        assertEquals("\u00a530.00", donate.moneyEdit.getText().toString());
        donate.findViewById(R.id.rl_pay_ali).performClick();
        ((TextView) donate.findViewById(R.id.et_msg)).setText("Thanks for the app");

        // The size before paying marks the index where the new order lands.
        int before = backend.orders.size();
        donate.payButton.performClick();
        assertTrue("order created", TestSupport.waitFor(() -> backend.orders.size() == before + 1));
        JSONObject order = backend.orders.get(before);
        assertEquals("DONATE", order.getString("kind"));
        assertEquals(id, order.getLongValue("accountId"));
        assertEquals(5L, order.getLongValue("goodsId"));
        assertEquals(3000, order.getIntValue("fee"));
        assertEquals("Thanks for the app", order.getString("title"));
        // The status is checked only after the payment dialog has closed.
        assertTrue("payment ended", TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("NOT_PAY", order.getString("status"));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginBeforeDonating() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        assertEquals(null, ((AppContext) TestSupport.app()).userInfo);
        // Same wait as the paying test, so both reach the row with products loaded.
        assertTrue("goods offered", TestSupport.waitFor(() -> !PayManager.getInstance().getProducts().isEmpty()));

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_dygs).performClick();
        assertEquals(UnifyLoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
