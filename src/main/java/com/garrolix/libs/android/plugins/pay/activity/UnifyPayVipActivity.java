/*
 * Shows the VIP purchase screen and prepares a selected goods item for payment. onActivityCreated
 * sets the layout and then bindViews fills in the user header, VIP status, tip text and links.
 * onResume reloads the "VIP" goods and the account info through PayManager and LoginManager each
 * time the screen resumes. selectGoods highlights one goods view, prices it and keeps it in
 * selectedGoods and selectedGoodsView. queryOrder starts an order check, and handleOrderResult
 * either finishes with a dialog or posts a PayPollTask for another try while retries remain.
 */
package com.garrolix.libs.android.plugins.pay.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.common.widgets.RoundImageView;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.pay.widgets.PaymentsLayout;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.OrderInfo;
import unnamed.PayChannel;
import unnamed.UserInfo;
import unnamed.StringFormatter;
import unnamed.PayManager;
import unnamed.VipClickListener;
import unnamed.DialogCallback;
import unnamed.ImageOptions;
import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.BaseActivity;
import unnamed.MultiHandler;
import unnamed.MultiCallback;
import unnamed.PayPollTask;
import unnamed.ProductItem;
import unnamed.LoginManager;
import unnamed.FormatUtils;
import unnamed.AppContext;

public class UnifyPayVipActivity extends BaseActivity {

    /**
     * Zero paint flags: passing this to setFlags clears underline and strike-through, so an active
     * VIP's info text draws plainly.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    /**
     * Chooses which of two tip strings bindViews shows, so the tip can differ between visits.
     */
    public final Random random = new Random();

    public RoundImageView avatarView = null;
    public TextView nameView = null;
    public TextView idView = null;
    public ImageView vipIconView = null;
    public TextView vipInfoView = null;
    public TextView moneyView = null;
    public TextView originMoneyView = null;
    public TextView restorePurchasesView = null;
    public TextView customerServiceView = null;
    public TextView paymentErrorView = null;
    public TextView tipsView = null;
    public ViewGroup goodsGroup = null;
    public PaymentsLayout paymentsLayout = null;
    public View agreementView = null;
    public AppCompatCheckBox agreementCheckBox = null;
    public TextView userAgreementView = null;
    public TextView memberAgreementView = null;
    public Button privilegesButton = null;
    public Button payButton = null;

    /**
     * Set only by selectGoods, together with selectedGoodsView; both stay null until a goods item
     * has been selected.
     */
    public ProductItem selectedGoods = null;
    public View selectedGoodsView = null;
    /**
     * Read from the app config key "vip_agreement_enable" in bindViews; when false the agreement
     * row is hidden.
     */
    public boolean agreementEnabled = false;

    /**
     * Must run after setContentView, because every getView lookup here needs the inflated layout;
     * each click target gets a VipClickListener built with this activity and its own integer tag.
     */
    public final void bindViews() {

        avatarView = getView(R.id.iv_avatar);
        nameView = getView(R.id.tv_name);
        idView = getView(R.id.tv_id);
        vipIconView = getView(R.id.iv_icon_vip);
        vipInfoView = getView(R.id.tv_vip_info);
        goodsGroup = getView(R.id.rg_goods);
        moneyView = getView(R.id.tv_money);
        originMoneyView = getView(R.id.tv_origin_money);
        paymentsLayout = getView(R.id.pl_payments);
        privilegesButton = getView(R.id.btn_privileges);
        payButton = getView(R.id.btn_pay);
        restorePurchasesView = getView(R.id.tv_restore_purchases);
        customerServiceView = getView(R.id.tv_zxkf);
        paymentErrorView = getView(R.id.tv_payment_error);
        tipsView = getView(R.id.tv_tips);

        agreementView = getView(R.id.scv_vip_agreement);
        agreementCheckBox = getView(R.id.accb_vip_agreement);
        userAgreementView = getView(R.id.tv_yhfwxy);
        memberAgreementView = getView(R.id.tv_hyfwxy);

        // setFlags replaces all of the paint's flags with the underline flag alone; it does not
        // add to them.
        userAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        memberAgreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        userAgreementView.setOnClickListener(new VipClickListener(this, 0));
        memberAgreementView.setOnClickListener(new VipClickListener(this, 1));

        // The restore link starts hidden; restoring is still reachable from the options menu
        // through restorePurchase.
        restorePurchasesView.setVisibility(View.GONE);
        restorePurchasesView.setOnClickListener(new VipClickListener(this, 2));

        agreementEnabled = getApp().config.getBooleanValue("vip_agreement_enable");
        agreementView.setVisibility(agreementEnabled ? View.VISIBLE : View.GONE);

        // PaymentsLayout.selectPayMethod reports real pay method changes to this listener.
        paymentsLayout.setOnPayMethodChangedListener(new VipClickListener(this, 7));

        // nextInt(3) yields 0, 1 or 2, so the first tip shows about one time in three and the
        // second about two times in three.
        int m = random.nextInt(3);
        if (m == 0) {
            tipsView.setText(R.string.lib_plugins_ndsjhzq);
        } else {
            tipsView.setText(R.string.lib_plugins_myfnmztrxq);
        }

        customerServiceView.setOnClickListener(new VipClickListener(this, 3));
        paymentErrorView.setOnClickListener(new VipClickListener(this, 4));

        Date vipExpiryDate = null;
        boolean isVipActive = false;

        // With no user info, the header shows "----" placeholders and the pay button gets a
        // different label, and the VIP fields keep their defaults of no expiry date and not
        // active.
        UserInfo ui = getApp().userInfo;
        if (ui == null) {
            nameView.setText("----");
            idView.setText(getString(R.string.lib_plugins_zhid, "----"));
            payButton.setText(R.string.lib_plugins_dlhzf);
        } else {
            String au = ui.avatar;

            // The avatar is loaded only for a non-blank URL, sized with the avatar margin
            // dimension for both values.
            if (StringUtils.isNotBlank(au)) {
                int margin = getResources().getDimensionPixelSize(R.dimen.lib_plugins_avatar_icon_margin);
                ImageOptions options = new ImageOptions(margin, margin);

                ImageLoader.displayUrl(au, avatarView, options);
            }

            nameView.setText(ui.name);
            idView.setText(getString(R.string.lib_plugins_zhid, ui.id.toString()));
            payButton.setText(R.string.lib_plugins_ljzf);

            vipExpiryDate = ui.vipExpireDate;
            isVipActive = ui.vip;
        }

        // Builds the bracketed expiry text: a fixed default string when there is no date, the date
        // plus a suffix string when the date is before the current time, and the date inside a
        // template string otherwise; dates use the yyyy-MM-dd pattern.
        String sVipExpiryDate = "<" + getString(R.string.lib_plugins_swhd) + ">";
        if (vipExpiryDate != null) {
            if (vipExpiryDate.getTime() < System.currentTimeMillis()) {
                sVipExpiryDate = "<" + StringUtils.formatDate("yyyy-MM-dd", vipExpiryDate) + getString(R.string.lib_plugins_ygq) + ">";
            } else {
                sVipExpiryDate = "<" + getString(R.string.lib_plugins_vipgqsj, StringUtils.formatDate("yyyy-MM-dd", vipExpiryDate)) + ">";
            }
        }

        // Active VIPs get plain text; inactive ones end with strike-through plus anti-aliasing as
        // their paint flags.
        if (isVipActive) {
            vipInfoView.getPaint().setFlags(DEFAULT_FLAG);
        } else {
            vipInfoView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            vipInfoView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        Resources lResources = getResources();

        int vip_active_color = lResources.getColor(R.color.lib_plugins_text_vip_active);
        int vip_deactive_color = lResources.getColor(R.color.lib_plugins_text_vip_deactive);
        // One color drives both the info text and the VIP icon tint, so both reflect the same
        // active state.
        int vip_color = isVipActive ? vip_active_color : vip_deactive_color;

        vipInfoView.setTextColor(vip_color);
        vipInfoView.setText(getString(R.string.lib_plugins_zxhy, sVipExpiryDate));
        vipIconView.setColorFilter(vip_color);

        customerServiceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paymentErrorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        restorePurchasesView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The original price is struck through because selectGoods shows it only beside a
        // discounted price.
        originMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The privileges button is shown only when app.vipPrivilegesUrl is non-empty.
        String mUserPrivilege = app.vipPrivilegesUrl;
        privilegesButton.setVisibility(StringUtils.isEmpty(mUserPrivilege) ? View.GONE : View.VISIBLE);
        privilegesButton.setOnClickListener(new VipClickListener(this, 5));
        payButton.setOnClickListener(new VipClickListener(this, 6));

        PayManager.getInstance();
    }

    /**
     * goodsItem is compared by identity against goodsGroup's children to decide which row is
     * highlighted, so it must be one of those child views.
     */
    public final void selectGoods(View goodsItem, ProductItem goods) {

        Resources lResources = getResources();

        int vip_active_color = lResources.getColor(R.color.lib_plugins_text_vip_selected);
        int vip_deactive_color = lResources.getColor(R.color.lib_plugins_text_vip_deactive);

        for (int i = 0; i < goodsGroup.getChildCount(); i++) {
            View lChildView = goodsGroup.getChildAt(i);
            // Only ViewGroup children that contain both an itv_icon and a tv_info view are
            // recolored; other children keep their colors.
            if (lChildView instanceof ViewGroup) {
                IconTextView lIconTextView = (IconTextView) lChildView.findViewById(R.id.itv_icon);
                TextView lTypeView = (TextView) lChildView.findViewById(R.id.tv_info);
                ImageView lImageView = (ImageView) lChildView.findViewById(R.id.iv_icon);

                if (lIconTextView != null && lTypeView != null) {
                    if (lChildView == goodsItem) {
                        lIconTextView.setTextColor(vip_active_color);
                        lTypeView.setTextColor(vip_active_color);
                    } else {
                        // Unselected items get an opaque white icon and the deactive text color.
                        lIconTextView.setTextColor(0xFFFFFFFF);
                        lTypeView.setTextColor(vip_deactive_color);
                    }
                }
            }
        }

        // 更改支付界面上的金额
        int price = goods.price;
        // Prices are integer hundredths and discount is a percentage, so the division truncates:
        // price 1999 at discount 80 gives 159920 / 100 = 1599, shown as 15.99.
        int amount = price * goods.discount / 100;

        // 货币符号，未配置时使用默认值
        AppContext appContext = getApp();
        JSONObject config = appContext.config;
        String currencyMark;
        // Falls back to a fixed currency sign when the config is missing, lacks "currency_mark",
        // or maps it to an empty string; the assignment inside the condition runs only once the
        // key is known to exist.
        if (config == null || !config.containsKey("currency_mark") || StringUtils.isEmpty(currencyMark = config.getString("currency_mark"))) {
            currencyMark = "\uffe5";
        }

        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so 1599
        // becomes "15.99" after the mark.
        moneyView.setText(String.format(Locale.ENGLISH, FormatUtils.concat(currencyMark, "%.2f"), amount * 1.0f / 100));
        originMoneyView.setText(String.format(Locale.ENGLISH, FormatUtils.concat(currencyMark, "%.2f"), price * 1.0f / 100));

        // A discount of exactly 100 means no reduction, so the struck-through original price is
        // hidden.
        if (goods.discount.equals(100)) {
            originMoneyView.setVisibility(View.GONE);
        } else {
            originMoneyView.setVisibility(View.VISIBLE);
        }

        String payMethod = paymentsLayout.getPayMethod();
        String googleSku = goods.googleSku;

        // For "GOOGLE_PLAY" goods that have a SKU, the locally computed price is replaced by
        // "----" while the SKU details are queried; the MultiCallback tagged 21 carries this
        // activity and the SKU for the answer.
        if ("GOOGLE_PLAY".equalsIgnoreCase(payMethod) && StringUtils.isNotEmpty(googleSku)) {
            moneyView.setText("----");

            List<String> fetchSkuDetails = Arrays.asList(googleSku);
            PayManager.getInstance().querySkuDetails(fetchSkuDetails, new MultiCallback(21, this, googleSku));
        }

        // Stored after the views above are updated, which is what the pay button later relies on.
        selectedGoods = goods;
        selectedGoodsView = goodsItem;
    }

    /**
     * Requires a logged-in user; otherwise it opens UnifyLoginActivity and returns before any
     * progress is shown. Only the "GOOGLE_PLAY" channel can restore. A different method is
     * reported through the handler's onPayError with code 7, and a missing channel with code 1,
     * both after the progress dialog is already shown.
     */
    public final void restorePurchase() {
        if (AppContext.instance.isNotLoggedIn()) {
            startActivity(new Intent(this, UnifyLoginActivity.class));
            return;
        }

        String payMethod = paymentsLayout.getPayMethod();
        showProgressDialog(R.string.lib_plugins_zzhfgm);
        PayManager payManager = PayManager.getInstance();
        MultiHandler handler = new MultiHandler(23, this);
        // 判断支付方式
        if (!"GOOGLE_PLAY".equalsIgnoreCase(payMethod)) {
            handler.onPayError(7, payMethod, getString(R.string.lib_plugins_mykhfdgm));
            return;
        }

        PayChannel payChannel = payManager.getPayChannel("GOOGLE_PLAY");
        if (payChannel == null) {
            handler.onPayError(1, payMethod, getString(R.string.lib_plugins_zbzczzzffs));
            return;
        }
        payChannel.restorePurchases(handler);
    }

    /**
     * Static so it can be called with any activity instance; retryCount is the number of checks
     * still allowed. A paid order ends polling: the progress dialog is hidden, account info is
     * fetched again, and a dialog shows the success text.
     */
    public static void handleOrderResult(UnifyPayVipActivity activity, int retryCount, Long orderId, Long orderNo, boolean success, OrderInfo order) {
        if (success && order != null && "PAYED".equalsIgnoreCase(order.status)) {
            activity.hideProgressDialog();
            LoginManager.getInstance().fetchAccountInfo(activity.app, new VipClickListener(activity, 9));

            String title = activity.getString(R.string.lib_plugins_gxn);
            String message = activity.getString(R.string.lib_plugins_czcgzjlsmqy);

            Integer bonusDays = order.bonusDays;
            // Null or zero bonuses add nothing; each positive bonus appends one line, joined with
            // a newline.
            if (bonusDays != null && bonusDays.intValue() > 0) {
                message = StringFormatter.newBuilder(message, "\n").append(activity.getString(R.string.lib_plugins_dstdhysj, order.bonusDays)).toString();
            }

            Integer bonusPoints = order.bonusPoints;
            if (bonusPoints != null && bonusPoints.intValue() > 0) {
                message = StringFormatter.newBuilder(message, "\n").append(activity.getString(R.string.lib_plugins_dshyjf, order.bonusPoints)).toString();
            }

            activity.alert(title, message, activity.getString(R.string.lib_plugins_hd), new DialogCallback(20, activity));
            return;
        }

        // 还未支付成功，稍后再次查询
        if (retryCount > 0) {
            activity.payButton.postDelayed(new PayPollTask(activity, orderId, orderNo, retryCount, 1), 2000L);
            return;
        }

        // Retries exhausted: the progress dialog is hidden and a fixed notice is shown instead of
        // a result.
        activity.hideProgressDialog();
        activity.alert(R.string.lib_plugins_qzy, R.string.lib_plugins_zfjgwz, R.string.lib_plugins_hd);
    }

    /**
     * Starts a poll by showing progress and asking PayManager.checkOrder about the order; a
     * PayPollTask tagged 2, carrying both ids and retryCount, receives the answer.
     */
    public final void queryOrder(Long orderId, Long orderNo, int retryCount) {
        showProgressDialog(R.string.lib_plugins_ckzfjg);
        PayManager.getInstance().checkOrder(app, orderId, orderNo, new PayPollTask(this, orderId, orderNo, retryCount, 2));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        // The layout must be set before bindViews looks up its views.
        setContentView(R.layout.lib_plugins_activity_unify_pay_vip);

        initToolbar();

        setTitle(R.string.lib_plugins_vipqyzx);

        bindViews();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.plugins_menu_pay_vip, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only the restore item is handled here; every other item goes to the base class.
        int id = item.getItemId();

        if (id == R.id.action_restore_purchase) {
            restorePurchase();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // Goods and account info are reloaded on every resume, so the screen refreshes whenever it
        // returns to the foreground.
        super.onResume();

        PayManager payManager = PayManager.getInstance();
        // Goods are loaded for the "VIP" category using channelId divided by 1000 and truncated to
        // a long, so 123456 gives 123; results go to the listener tagged 8.
        payManager.loadGoods(getApp(), (long) (getApp().channelId / 1000), "VIP", new VipClickListener(this, 8));

        LoginManager lLoginManager = LoginManager.getInstance();
        lLoginManager.fetchAccountInfo(getApp(), new VipClickListener(this, 9));
    }

}
