/*
 * Runs the donation screen: each resume binds the views, wires payment-method changes and the pay
 * button to callbacks, shows a progress dialog, requests the DONATE goods for the app group and
 * posts a task that runs 1 s later. onGoodsSelected takes a tapped goods row, recolors the rows,
 * fills the money field with the discounted price and keeps the choice in public fields. When
 * login is required and config sets donate_after_login, the screen opens the login screen and
 * closes.
 */
package com.garrolix.libs.android.plugins.pay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.common.widgets.RoundImageView;
import com.garrolix.libs.android.plugins.pay.widgets.PaymentsLayout;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.DonateRunnable;
import unnamed.ExceptionHandlerHolder;
import unnamed.LoginManager;
import unnamed.MultiCallback;
import unnamed.PayCallback2;
import unnamed.PayManager;
import unnamed.ProductItem;
import unnamed.StringUtils;
import unnamed.AppContext;

public class UnifyDonateActivity extends BaseActivity {

    public static final int NO_VALUE = 0;

    public EditText moneyEdit = null;
    public EditText messageEdit = null;
    public ViewGroup goodsGroup = null;
    public PaymentsLayout paymentsLayout = null;
    public Button payButton = null;

    public String goodsId = null;
    public ProductItem selectedGoods = null;
    public View selectedView = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_donate);
        initToolbar();
        setTitle(R.string.lib_plugins_zzwm);
    }

    @Override
    public final void onResume() {
        super.onResume();

        RoundImageView ivAvatar = getView(R.id.iv_avatar);
        TextView tvName = getView(R.id.tv_name);

        // Views are looked up again on every resume, so these fields are only set once the first
        // onResume has run.
        goodsGroup = getView(R.id.rg_goods);
        moneyEdit = getView(R.id.et_money);
        messageEdit = getView(R.id.et_msg);
        paymentsLayout = getView(R.id.pl_payments);
        payButton = getView(R.id.btn_pay);

        paymentsLayout.setOnPayMethodChangedListener(new PayCallback2(this, 0));

        payButton.setOnClickListener(new ClickDispatcher(18, this));

        PayManager.getInstance();
        showProgressDialog();
        // The app group is channelId divided by 1000 with integer division, e.g. 12345 gives 12,
        // then widened to long.
        PayManager.getInstance().loadGoods(getApp(), (long) (getApp().channelId / 1000), "DONATE"
                , new PayCallback2(this, 1));
        payButton.postDelayed(new DonateRunnable(this, 0), 1000L);

        // This check comes after the goods request and the delayed task were issued, so both still
        // go out when the screen then finishes.
        if (app.needLogin() && app.config.getBooleanValue("donate_after_login")) {
//赞助作者前，需要登录
            LoginManager.openLoginActivity(this);
            finish();
        }
    }

    public final void onGoodsSelected(View itemView, ProductItem productItem) {
        selectedGoods = productItem;

        int selectBgColor = getResources().getColor(R.color.lib_plugins_text_vip_selected);
        int deactiveBgColor = getResources().getColor(R.color.lib_plugins_text_vip_deactive);
        // Only ViewGroup children holding both itv_icon and tv_info are recolored; the chosen row
        // gets the selected color on both, every other row gets white icon text and the inactive
        // info color.
        for (int i = 0; i < goodsGroup.getChildCount(); i++) {
            View childView = goodsGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                IconTextView itv_icon = childView.findViewById(R.id.itv_icon);
                TextView tv_info = childView.findViewById(R.id.tv_info);
                ImageView iv_icon = childView.findViewById(R.id.iv_icon);

                if (itv_icon != null && tv_info != null) {
                    if (childView == itemView) {
                        itv_icon.setTextColor(selectBgColor);
                        tv_info.setTextColor(selectBgColor);
                    } else {
                        itv_icon.setTextColor(Color.WHITE);
                        tv_info.setTextColor(deactiveBgColor);
                    }
                }
            }
        }

        goodsId = productItem.icon;
        int price = productItem.price;
        // discount is a percentage of price with integer division, and price is in hundredths:
        // price 1000 with discount 85 gives 850, shown as 8.50 after the mark.
        int finalPrice = productItem.discount * price / 100;
        AppContext app = getApp();
        Object payHolder = PayManager.getInstance();
        JSONObject appConfig = app.config;
        String currencyMark;
        // The built-in mark is used when config is missing, lacks currency_mark, or StringUtils.f
        // is true for the stored value.
        if (appConfig == null || !appConfig.containsKey("currency_mark")
                || StringUtils.f(currencyMark = appConfig.getString("currency_mark"))) {
            currencyMark = "\uffe5";
        }
        Charset charset = StringUtils.charset;
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
        moneyEdit.setText(String.format(Locale.ENGLISH, currencyMark + "%.2f", finalPrice * 1.0f / 100));
        String paymentMethod = paymentsLayout.getPayMethod();
        String productId = productItem.googleSku;
        // When the payment method matches case-insensitively and StringUtils.d accepts the SKU,
        // the price text becomes "----" and details for that one SKU are requested through
        // MultiCallback.
        if ("GOOGLE_PLAY".equalsIgnoreCase(paymentMethod) && StringUtils.d(productId)) {
            moneyEdit.setText("----");
            PayManager.getInstance().querySkuDetails(Arrays.asList(productId)
                    , new MultiCallback(18, this, productId));
        }
        selectedGoods = productItem;
        selectedView = itemView;
        messageEdit.setHint(productItem.title);
    }

}
