/*
 * Runs the points-mall checkout screen. The user picks a points exchange or a cash purchase, fills
 * in delivery details and then creates an order. onActivityCreated binds the views, fills the
 * delivery fields from cached values, and posts a goods-detail request whose response goes to an
 * ItemResultListener. updateView draws the goods and the chosen payment option. createOrder checks
 * the form and posts the order. onOrderQueried either reports payment, schedules another poll or
 * gives up. The methods share the goods and useScore fields, plus the CACHE_DELIVER_* keys stored
 * through ActivityAction.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.garrolix.libs.android.plugins.pay.widgets.PaymentsLayout;

import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityAction;
import unnamed.AddressWheelLayout;
import unnamed.AnalyticsTracker;
import unnamed.HttpClient2;
import unnamed.AppContext;
import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.ClickHandler;
import unnamed.ClientInfo;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.FormatUtils;
import unnamed.ImageLoader;
import unnamed.ItemResultListener;
import unnamed.LinkageSelectedHandler;
import unnamed.LoginManager;
import unnamed.OrderInfo;
import unnamed.PayManager;
import unnamed.PayPollTask;
import unnamed.ProductItem;
import unnamed.RegionDataLoader;
import unnamed.RegionDataParser;
import unnamed.ResponseCallback;
import unnamed.StringConcat;
import unnamed.StringUtils;

public class UnifyScoreMallCartActivity extends BaseActivity {
    public static final int EMPTY_FLAG = 0;

    public ImageView icon = null;
    public TextView subtitle = null;
    public TextView content = null;
    public TextView inventory = null;
    public TextView price = null;
    public TextView score = null;
    public TextView tips = null;
    public RadioGroup payMethodGroup = null;
    public RadioButton exchangeButton = null;
    public Button payButton = null;
    public PaymentsLayout payments = null;
    public EditText nameInput = null;
    public EditText cellInput = null;
    public TextView regionText = null;
    public EditText addressInput = null;
    public EditText commentsInput = null;

    /**
     * True means pay with points. It decides which price updateView strikes through and is sent as
     * the useScore parameter. The initial true matches exchangeButton being checked in
     * onActivityCreated.
     */
    public boolean useScore = true;
    /**
     * Stays null until goods data is assigned. While it is null, updateView does nothing and
     * createOrder shows an error and closes the screen.
     */
    public ProductItem goods = null;

    /**
     * Reads the three cached region names and builds an AddressPicker with a RegionDataLoader and
     * a RegionDataParser. The cached region is preselected only when all three names are
     * non-empty.
     */
    public static void showAddressPicker(UnifyScoreMallCartActivity activity) {
        String[] region = new String[3];
        String deliver_province = ActivityAction.getInstance(activity.app).getString("CACHE_DELIVER_PROVINCE", null);
        region[0] = deliver_province;
        String deliver_city = ActivityAction.getInstance(activity.app).getString("CACHE_DELIVER_CITY", null);
        region[1] = deliver_city;
        String deliver_county = ActivityAction.getInstance(activity.app).getString("CACHE_DELIVER_COUNTY", null);
        region[2] = deliver_county;
        AddressPicker picker = new AddressPicker(activity);
        RegionDataParser parser = new RegionDataParser(0);
        picker.n = new RegionDataLoader(picker.getContext());
        picker.o = parser;
        // preselect the last saved region, or remember it until the data provider is ready
        if (StringUtils.allNotEmpty(region)) {
            AddressWheelLayout wheelLayout = picker.m;
            LinkageProvider provider = wheelLayout.provider;
            // With a provider, the indices must be resolved in order: the city lookup needs the
            // province index, and the county lookup needs both. Without a provider, the names are
            // stored on the wheel layout instead.
            if (provider != null) {
                int firstIndex = wheelLayout.firstIndex = provider.findFirstIndex(deliver_province);
                int secondIndex = wheelLayout.secondIndex = wheelLayout.provider.findSecondIndex(firstIndex, deliver_city);
                wheelLayout.thirdIndex = wheelLayout.provider.findThirdIndex(wheelLayout.firstIndex, secondIndex, deliver_county);
                // The first wheel gets its data and default position before changeSecondData and
                // changeThirdData run, so those two run with the province index already set.
                wheelLayout.firstWheelView.setData(wheelLayout.provider.provideFirstData());
                wheelLayout.firstWheelView.setDefaultPosition(wheelLayout.firstIndex);
                wheelLayout.changeSecondData();
                wheelLayout.changeThirdData();
            } else {
                wheelLayout.firstValue = deliver_province;
                wheelLayout.secondValue = deliver_city;
                wheelLayout.thirdValue = deliver_county;
            }
        }
        // The result listener and the linkage handler are attached before show().
        picker.p = new ItemResultListener(activity);
        picker.m.setOnLinkageSelectedListener(new LinkageSelectedHandler(0, picker));
        picker.show();
    }

    /**
     * Saves the picked names under the same keys that showAddressPicker and onActivityCreated
     * read, so the next picker opens on this region. The label reads province/city/county, for
     * example "A/B/C".
     */
    public static void onAddressPicked(UnifyScoreMallCartActivity activity, ProvinceEntity province, CityEntity city,
            CountyEntity county) {
        ActivityAction.getInstance(activity.app).putString(province.getName(), "CACHE_DELIVER_PROVINCE", true);
        ActivityAction.getInstance(activity.app).putString(city.getName(), "CACHE_DELIVER_CITY", true);
        ActivityAction.getInstance(activity.app).putString(county.getName(), "CACHE_DELIVER_COUNTY", true);
        activity.regionText.setText(province.getName() + "/" + city.getName() + "/" + county.getName());
    }

    /**
     * A result counts as paid only when success is true, order is non-null and its status equals
     * "PAYED", ignoring case. That path hides the progress dialog, calls fetchAccountInfo and
     * shows the success alert with a DialogCallback tagged 23.
     */
    public static void onOrderQueried(UnifyScoreMallCartActivity activity, int order_query_retry_times, Long goodsId,
            Long orderId, boolean success, OrderInfo order) {
        if (success && order != null && "PAYED".equalsIgnoreCase(order.status)) {
            if ("PAYED".equalsIgnoreCase(order.status)) {
                activity.hideProgressDialog();
                LoginManager.getInstance().fetchAccountInfo(activity.app, null);
                activity.alert(activity.getString(R.string.lib_plugins_gxn),
                        activity.getString(R.string.lib_plugins_ddzfcgwmhzdysjwnfh),
                        activity.getString(R.string.lib_plugins_hd), new DialogCallback(23, activity));
            }
            return;
        }
        // payment result not known yet: poll again later
        if (order_query_retry_times > 0) {
            // Posting on payButton runs the PayPollTask on the UI thread about 2000 ms later. It
            // gets the same retry count and the value 2, while queryOrderStatus builds its task
            // with 3.
            activity.payButton.postDelayed(new PayPollTask(activity, goodsId, orderId, order_query_retry_times, 2), 2000L);
            return;
        }
        activity.hideProgressDialog();
        activity.alert(R.string.lib_plugins_qzy, R.string.lib_plugins_zfjgwz, R.string.lib_plugins_hd);
    }

    /**
     * Checks run in a fixed order and the first failure returns after a toast: goods missing
     * (which also closes the screen), empty name, empty phone, phone shorter than 11 characters,
     * empty street address. The region text is not checked.
     */
    public static void createOrder(UnifyScoreMallCartActivity activity) {
        if (activity.goods == null) {
            activity.toastError(R.string.lib_plugins_czcxcw);
            activity.finish();
            return;
        }
        String deliver_name = activity.nameInput.getText().toString();
        String deliver_cell = activity.cellInput.getText().toString();
        String deliver_region = activity.regionText.getText().toString();
        String deliver_address = activity.addressInput.getText().toString();
        String comments = activity.commentsInput.getText().toString();
        if (StringUtils.isEmpty(deliver_name)) {
            activity.toastError(R.string.lib_plugins_sjrxmbnwk);
            return;
        }
        if (StringUtils.isEmpty(deliver_cell)) {
            activity.toastError(R.string.lib_plugins_lxdhbnwk);
            return;
        }
        // Only the length is tested. For example, "1380013" has 7 characters and is rejected,
        // while any 11 or more characters pass.
        if (deliver_cell.length() < 11) {
            activity.toastError(R.string.lib_plugins_lxdhcdcw);
            return;
        }
        if (StringUtils.isEmpty(deliver_address)) {
            activity.toastError(R.string.lib_plugins_shdzbnwk);
            return;
        }
        // The name, phone and street address are cached only after every check has passed, so
        // rejected input is never saved. The region is cached separately, in onAddressPicked.
        ActivityAction.getInstance(activity.app).putString(deliver_name, "CACHE_DELIVER_NAME", true);
        ActivityAction.getInstance(activity.app).putString(deliver_cell, "CACHE_DELIVER_CELL", true);
        ActivityAction.getInstance(activity.app).putString(deliver_address, "CACHE_DELIVER_ADDRESS", true);
        // The address sent to the server is built by StringConcat.join from the region text, "/"
        // and the street address.
        String full_address = StringConcat.join(new StringBuilder().append(deliver_region), "/", deliver_address);
        String payMethod = activity.payments.getPayMethod();
        // Only the two app payment methods are accepted here, compared without regard to case.
        if (!"ALIPAY_APP".equalsIgnoreCase(payMethod) && !"WECHAT_APP".equalsIgnoreCase(payMethod)) {
            activity.toastError(R.string.lib_plugins_zbzczzzffs);
            return;
        }
        // When DeviceUtils.isAppPayUnavailable() is true, the app method is swapped for a
        // fallback: WECHAT_APP becomes WECHAT_NATIVE, and on the next line ALIPAY_APP becomes
        // ALIPAY_WAP. Otherwise the method is sent unchanged.
        if (DeviceUtils.isAppPayUnavailable() && "WECHAT_APP".equalsIgnoreCase(payMethod)) {
            payMethod = "WECHAT_NATIVE";
        }
        String final_payMethod = DeviceUtils.isAppPayUnavailable() && "ALIPAY_APP".equalsIgnoreCase(payMethod) ? "ALIPAY_WAP" : payMethod;
        activity.showProgressDialog(R.string.lib_plugins_zbzf);
        PayManager.getInstance();
        // onActivityCreated closes the screen when userInfo is null, so createOrder is only
        // reachable after that check has passed.
        Long accountId = activity.app.userInfo.id;
        Long goodsId = activity.goods.productId;
        boolean useScore = activity.useScore;
        ItemResultListener listener = new ItemResultListener(activity);
        AppContext app = activity.getApp();
        String url = StringConcat.buildUrl(app, new StringBuilder(), "/api/app/mall/order/create");
        ClientInfo clientInfo = new ClientInfo(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", clientInfo.getDeviceInfo());
        // The account and goods ids are sent as strings and useScore as a Boolean. With "" +
        // accountId, a null id would be sent as the text "null".
        params.put("accountId", "" + accountId);
        params.put("goodsId", goodsId.toString());
        params.put("useScore", useScore);
        params.put("cell", deliver_cell);
        params.put("name", deliver_name);
        params.put("address", full_address);
        params.put("comments", comments);
        params.put("payMethod", final_payMethod);
        // The response callback is tagged 15, while the detail request in onActivityCreated uses
        // 12. Both hand their response to an ItemResultListener for this activity.
        HttpClient2.post(url, clientInfo.buildHeaders(), params, new ResponseCallback(15, listener));
    }

    /**
     * Returns the activity's app field. appFrom below does the same.
     */
    public static AppContext appOf(UnifyScoreMallCartActivity activity) {
        return activity.app;
    }

    public static AppContext appFrom(UnifyScoreMallCartActivity activity) {
        return activity.app;
    }

    /**
     * Does nothing while goods is null, so it is harmless to call before the detail response
     * arrives.
     */
    public final void updateView() {
        if (goods == null) {
            return;
        }
        if (StringUtils.isNotEmpty(goods.icon)) {
            ImageLoader.displayWithDefaultSize(icon, goods.icon);
        } else {
            icon.setImageResource(R.mipmap.lib_plugins_icon_goods_gif);
        }
        int remainInventory = goods.inventory;
        // Stock of 11 or more shows the plenty text in the hint colour. Stock of 10 or less, for
        // example exactly 10, shows the low-stock text in the warning colour.
        if (remainInventory > 10) {
            inventory.setText(getString(R.string.lib_plugins_kccz));
            inventory.setTextColor(getResources().getColor(R.color.lib_common_text_hint));
        } else {
            inventory.setText(getString(R.string.lib_plugins_kcbz));
            inventory.setTextColor(getResources().getColor(R.color.lib_common_warning));
        }
        Integer postageFee = goods.postageFee;
        String str_postageFee = "";
        // Postage is shown only when it is present and positive. It is divided by 100.0 and
        // printed with Java's default double formatting, for example 550 becomes "5.5".
        if (postageFee != null && postageFee > 0) {
            str_postageFee = getString(R.string.lib_plugins_yfdsq, "" + (goods.postageFee / 100.0));
        }

        subtitle.setText(goods.title);
        content.setText(goods.content);
        // Price is divided by 100 and printed with two decimals using Locale.ENGLISH, so 1999
        // becomes "19.99" on every device locale.
        price.setText(getString(R.string.lib_plugins_jgds, getString(R.string.lib_plugins_hbfh) + String.format(Locale.ENGLISH, "%.2f", goods.price / 100.0)));
        score.setText(getString(R.string.lib_plugins_dsjf, goods.costScore) + " + " + str_postageFee + " ");
        // The chosen option uses the danger colour. The other option is greyed and struck through.
        // setFlags(0) clears the strike-through together with any other paint flags. The tip
        // includes the postage text only when paying with points.
        if (useScore) {
            score.setTextColor(getResources().getColor(R.color.lib_common_danger));
            price.setTextColor(getResources().getColor(R.color.lib_common_text_hint));

            score.getPaint().setFlags(0);
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            tips.setText(getString(R.string.lib_plugins_fhts, FormatUtils.concat(str_postageFee, ",")));
        } else {
            price.setTextColor(getResources().getColor(R.color.lib_common_danger));
            score.setTextColor(getResources().getColor(R.color.lib_common_text_hint));

            price.getPaint().setFlags(0);
            score.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            tips.setText(getString(R.string.lib_plugins_fhts, ""));
        }
    }

    /**
     * Binds the views, attaches the listeners and checks the input before starting the
     * goods-detail request. Each failing check shows a toast and closes the screen before any
     * network call.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_score_mall_cart);
        initToolbar();
        setTitle(R.string.lib_plugins_jfdh);

        icon = getView(R.id.iv_icon);
        subtitle = getView(R.id.tv_title2);
        content = getView(R.id.tv_content);
        inventory = getView(R.id.tv_inventory);
        price = getView(R.id.tv_price);
        score = getView(R.id.tv_score);
        payMethodGroup = getView(R.id.rg_pay_method);
        exchangeButton = getView(R.id.rb_exchange);
        RadioButton purchaseButton = getView(R.id.rb_purchase);
        payButton = getView(R.id.btn_pay);
        tips = getView(R.id.tv_tips);
        nameInput = getView(R.id.et_name);
        cellInput = getView(R.id.et_cell);
        regionText = getView(R.id.tv_region);
        addressInput = getView(R.id.et_address);
        commentsInput = getView(R.id.et_comments);
        payments = getView(R.id.pl_payments);

        // The checked-change listener is attached before exchangeButton is checked, so the initial
        // selection reaches the listener. ClickHandler 0 handles the pay button and ClickHandler 1
        // handles the region text.
        payMethodGroup.setOnCheckedChangeListener(new CheckedChangeListener(12, UnifyScoreMallCartActivity.this));
        payButton.setOnClickListener(new ClickHandler(UnifyScoreMallCartActivity.this, 0));
        regionText.setOnClickListener(new ClickHandler(UnifyScoreMallCartActivity.this, 1));

        payMethodGroup.clearCheck();
        exchangeButton.setChecked(true);

        // The goods id comes from the "KGI" extra with a default of -1. Any value of 0 or below,
        // including a missing extra, is treated as an error.
        Long goodsId = getIntent().getLongExtra("KGI", -1L);
        if (goodsId <= 0L) {
            toastError(R.string.lib_plugins_czcxcw);
            finish();
            return;
        }

        // A logged-in user is required, because createOrder reads the account id from userInfo.
        if (getApp().userInfo == null) {
            toastError(R.string.lib_plugins_qxdlzh);
            finish();
            return;
        }

        // Cached delivery details pre-fill the form. Each field is set only when its cached value
        // is non-empty.
        String deliver_name = ActivityAction.getInstance(UnifyScoreMallCartActivity.this.app).getString("CACHE_DELIVER_NAME", null);
        if (StringUtils.isNotEmpty(deliver_name)) {
            nameInput.setText(deliver_name);
        }

        String deliver_cell = ActivityAction.getInstance(UnifyScoreMallCartActivity.this.app).getString("CACHE_DELIVER_CELL", null);
        if (StringUtils.isNotEmpty(deliver_cell)) {
            cellInput.setText(deliver_cell);
        }

        String deliver_address = ActivityAction.getInstance(UnifyScoreMallCartActivity.this.app).getString("CACHE_DELIVER_ADDRESS", null);
        if (StringUtils.isNotEmpty(deliver_address)) {
            addressInput.setText(deliver_address);
        }

        String deliver_province = ActivityAction.getInstance(UnifyScoreMallCartActivity.this.app).getString("CACHE_DELIVER_PROVINCE", null);
        String deliver_city = ActivityAction.getInstance(UnifyScoreMallCartActivity.this.app).getString("CACHE_DELIVER_CITY", null);
        String deliver_county = ActivityAction.getInstance(UnifyScoreMallCartActivity.this.app).getString("CACHE_DELIVER_COUNTY", null);
        // The region label is restored only when all three cached names are present, matching the
        // check in showAddressPicker.
        if (StringUtils.allNotEmpty(new String[]{deliver_province, deliver_city, deliver_county})) {
            regionText.setText(deliver_province + "/" + deliver_city + "/" + deliver_county);
        }

        // The progress dialog stays open while the detail request, tagged 12, is in flight. The id
        // is sent as a Long.
        showProgressDialog();
        PayManager.getInstance();
        AppContext app = getApp();
        ItemResultListener listener = new ItemResultListener(UnifyScoreMallCartActivity.this);
        String url = StringConcat.buildUrl(app, new StringBuilder(), "/api/app/goods/detail");
        ClientInfo clientInfo = new ClientInfo(app, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", clientInfo.getDeviceInfo());
        params.put("id", goodsId);
        HttpClient2.post(url, clientInfo.buildHeaders(), params, new ResponseCallback(12, listener));

        // Records a click event named "score_mall_cart" through AnalyticsTracker.
        AnalyticsTracker.getInstance().trackClick(UnifyScoreMallCartActivity.this.app, "score_mall_cart");
    }

    /**
     * Shows the payment-check progress dialog and asks PayManager to query the order. The result
     * goes to a PayPollTask built with the same goods, order and retry count, and the value 3.
     */
    public final void queryOrderStatus(Long goodsId, Long orderId, final int order_query_retry_times) {
        showProgressDialog(R.string.lib_plugins_ckzfjg);
        PayManager.getInstance().queryOrder(UnifyScoreMallCartActivity.this.app, goodsId, orderId, new PayPollTask(UnifyScoreMallCartActivity.this, goodsId, orderId, order_query_retry_times, 3));
    }
}
