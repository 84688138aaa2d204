/*
 * Exercises the score mall reached from the account centre. A cart opened for its single goods
 * item with the delivery form filled is paid by score, paid by money and left unpaid, or paid with
 * no score. Each test checks the backend's orders list and account score against what the cart
 * shows. openCart must run after the anonymous sign-in, and it waits for the pay manager's
 * products before opening anything.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreMallCartActivity;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.PayManager;

/** The gift-exchange row's mall redeems goods with score, delivered to the picked address. */
@RunWith(RobolectricTestRunner.class)
public class ScoreMallTest extends AppTestBase {

    @Test
    public void goodsAreRedeemedWithScore() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        long id = app.userInfo.id;
        // With the 60 passed here, the score of 10 left after redemption means the goods cost 50.
        backend.adminSetAccount(id, false, 60);

        UnifyScoreMallCartActivity cart = openCart(main);
        cart.regionText.performClick();
        assertTrue("picker shown", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddressPicker));
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        // The picker's regions load asynchronously, so the test waits for picker.m's provider
        // before clicking.
        assertTrue("regions loaded", TestSupport.waitFor(() -> picker.m.provider != null));
        ViewGroup wheels = (ViewGroup) picker.m.getParent();
        // Clicks the last child of the view holding picker.m, after which the region text must
        // hold three parts joined by "/".
        wheels.getChildAt(wheels.getChildCount() - 1).performClick();
        String region = cart.regionText.getText().toString();
        assertEquals(3, region.split("/").length);
        // The pay row is selected even for a score redemption; the order is still created through
        // the pay button.
        cart.findViewById(R.id.rl_pay_ali).performClick();

        // The order count is taken before paying, so the new order is the one at that index.
        int before = backend.orders.size();
        cart.payButton.performClick();
        assertTrue("order created", TestSupport.waitFor(() -> backend.orders.size() == before + 1));
        JSONObject order = backend.orders.get(before);
        assertEquals("MALL", order.getString("kind"));
        // The stored address joins the picked region and the street typed in openCart with "/".
        assertEquals(region + "/1 Main Street", order.getString("address"));
        assertEquals(10, backend.accounts.get(id).score);
        assertTrue("redeemed", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(cart.getString(R.string.lib_plugins_ddzfcgwmhzdysjwnfh),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }

    /** Paying for the goods with money instead is not completed, so the cart cancels the order. */
    @Test
    public void anOrderLeftUnpaidIsCancelled() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        ScoreHistoryTest.signInAnonymously(main, app);
        UnifyScoreMallCartActivity cart = openCart(main);
        // Switching to purchase clears useScore, so the order carries a money fee instead of a
        // score charge.
        cart.findViewById(R.id.rb_purchase).performClick();
        assertFalse(cart.useScore);
        cart.findViewById(R.id.rl_pay_ali).performClick();

        int before = backend.orders.size();
        cart.payButton.performClick();
        assertTrue("order created", TestSupport.waitFor(() -> backend.orders.size() == before + 1));
        JSONObject order = backend.orders.get(before);
        assertEquals(5900, order.getIntValue("fee"));
        // No payment completes here, so the cart closes the order; the score stays at 0 because
        // nothing was redeemed.
        assertTrue("order cancelled", TestSupport.waitFor(() -> "CLOSED".equals(order.getString("status"))));
        assertEquals(0, backend.accounts.get(app.userInfo.id).score);
    }

    /** A new account has no score, so the redemption is refused and nothing is ordered. */
    @Test
    public void aRedemptionWithoutScoreIsRefused() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        ScoreHistoryTest.signInAnonymously(main, (AppContext) TestSupport.app());
        UnifyScoreMallCartActivity cart = openCart(main);
        cart.findViewById(R.id.rl_pay_ali).performClick();
        int before = backend.orders.size();
        cart.payButton.performClick();
        // The refusal is identified by the alert's message equalling the resource text, and the
        // unchanged order count proves no order was sent.
        assertTrue("score asked for", TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && cart.getString(R.string.lib_plugins_jfbzts).contentEquals(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText())));
        assertEquals(before, backend.orders.size());
    }

    /** The mall from the account centre's gift-exchange row, then the cart of its goods with the delivery form filled. */
    private static UnifyScoreMallCartActivity openCart(Activity main) throws Exception {
        // The mall lists goods from the pay manager, so the test waits until they are loaded
        // before opening it.
        assertTrue("goods offered", TestSupport.waitFor(() -> !PayManager.getInstance().getProducts().isEmpty()));
        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        ScoreHistoryTest.menuRow(center, R.string.lib_plugins_lpdh).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyScoreMallActivity.class.getName(), next.getComponent().getClassName());
        UnifyScoreMallActivity mall = TestSupport.open(next);
        assertTrue("goods shown", TestSupport.waitFor(() -> mall.goodsAdapter.getItemCount() == 1));
        // The goods list is laid out by hand so its first row exists as a child and can be
        // clicked.
        mall.goodsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mall.goodsList.layout(0, 0, 1080, 1920);
        View item = mall.goodsList.getChildAt(0);
        assertEquals("Earphones", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        item.findViewById(R.id.ll_exchange).performClick();

        next = TestSupport.nextStarted();
        assertEquals(UnifyScoreMallCartActivity.class.getName(), next.getComponent().getClassName());
        // The cart is started with the goods id 6 under the extra "KGI".
        assertEquals(6L, next.getLongExtra("KGI", 0));
        UnifyScoreMallCartActivity cart = TestSupport.open(next);
        // The form is filled only after the goods load, so the cart's asynchronous load cannot
        // undo the entries.
        assertTrue("goods loaded", TestSupport.waitFor(() -> cart.goods != null));
        cart.nameInput.setText("Ann Lee");
        cart.cellInput.setText("13800000000");
        cart.addressInput.setText("1 Main Street");
        return cart;
    }
}
