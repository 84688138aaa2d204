/*
 * Shows the score mall's goods in a two-column grid. It asks PayManager for the "MALL" list with
 * an app id taken from the channel id, and the reply reaches this activity through a
 * DispatchingCallback tagged 29. The orders button starts hidden and half transparent, with a
 * touch listener attached. openCart opens the cart screen for a chosen product when a user is
 * logged in, and otherwise opens login.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.DispatchingCallback;
import unnamed.GridSpacingDecoration;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.PayManager;
import unnamed.ProductItem;
import unnamed.TouchListener;

public class UnifyScoreMallActivity extends BaseActivity {
    public ViewGroup adContainer;
    public RecyclerView goodsList = null;
    public TextView ordersButton = null;

    public ListItemBinder goodsAdapter = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_score_mall);
        initToolbar();
        setTitle(R.string.lib_plugins_jfsc);

        adContainer = getView(R.id.ll_ad);
        ordersButton = getView(R.id.btn_orders);
        goodsList = getView(R.id.rv_goods);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        goodsList.setLayoutManager(layoutManager);

        // Add item spacing
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.lib_plugins_score_mall_divider);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration();
        // The spacing comes from a dimension resource already turned into pixels, so it scales
        // with screen density.
        itemDecoration.spacing = spacingInPixels;
        goodsList.addItemDecoration(itemDecoration);

        goodsAdapter = new ListItemBinder(this, 13);
        goodsAdapter.addItemType(1, R.layout.lib_plugins_activity_unify_score_mall_item);

        goodsList.setAdapter(goodsAdapter);

        // Dividing by 1000 drops the last three digits, so a channel id of 12345 gives an app id
        // of 12, which is then widened to Long.
        Long appId = (long) (getApp().channelId / 1000);
        PayManager.getInstance().queryScoreMallList(getApp(), appId, "MALL", new DispatchingCallback(29, this));

        ordersButton.setVisibility(View.GONE);
        // The alpha is set while the button is still GONE, so it applies whenever the button is
        // later shown.
        ordersButton.setAlpha(0.5f);
        ordersButton.setOnTouchListener(new TouchListener(this, 1));

        AnalyticsTracker.getInstance().trackPage(app, "score_mall");
    }

    public static void openCart(UnifyScoreMallActivity unifyScoreMallActivity, ProductItem productItem) {
        // A logged-out user is sent to login and not to the cart.
        if (unifyScoreMallActivity.getApp().userInfo != null) {
            Intent intent = new Intent(unifyScoreMallActivity, UnifyScoreMallCartActivity.class);
            // The cart screen receives the product id under the extra key "KGI".
            intent.putExtra("KGI", productItem.productId);
            unifyScoreMallActivity.startActivity(intent);
        } else {
            LoginManager.openLoginActivity(unifyScoreMallActivity);
        }
    }

    public static final int DEFAULT_ZERO = 0;
}
