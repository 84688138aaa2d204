/*
 * Lists the signed-in user's recent purchase orders in a pinned-section list with pull-to-refresh.
 * onActivityCreated builds the list, a footer and an adapter with an order row type and an ad row
 * type, starts the spinner and calls loadRecentOrders. That method posts the account, app group
 * and device info to /api/app/order/recent and sends the reply to a ListItemListener. While the
 * screen is resumed two refresh tasks wait on the footer view; bindOrderItem fills one order row
 * from an OrderInfo.
 */
package com.garrolix.libs.android.plugins.pay.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import java.util.HashMap;
import java.util.Locale;

import unnamed.ApiCallback2;
import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.ListItemListener;
import unnamed.OrderClickListener;
import unnamed.OrderInfo;
import unnamed.OrderRefreshRunnable;
import unnamed.PayManager;
import unnamed.RecordListAdapter;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.UserInfo;
import unnamed.ViewHolder;
import unnamed.AppContext;

public class UnifyOrderActivity extends BaseActivity {

    public static final int NO_VALUE = 0;

    public PinnedSectionListView orderList = null;
    public RecordListAdapter orderAdapter = null;
    public View emptyView = null;
    public LinearLayout footerLayout = null;
    public SwipeRefreshLayout refreshLayout = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_order);
        initToolbar();
        setTitle(R.string.lib_plugins_gmjl);//购买记录

        refreshLayout = getView(R.id.srl_refresh);
        orderList = getView(R.id.lv_order);
        emptyView = getView(R.id.tv_empty);

        // The footer also serves as the view onResume posts its delayed tasks on, so it has to
        // exist before the first resume.
        footerLayout = new LinearLayout(this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        orderList.addFooterView(footerLayout);

        // Type 0 rows use the order item layout and type 1 rows the ad item layout.
        orderAdapter = new RecordListAdapter(this, this
                , 1);
        orderAdapter.addItemType(0, R.layout.lib_plugins_activity_unify_order_item
                , false);
        orderAdapter.addItemType(1, R.layout.lib_plugins_list_ad_item
                , false);
        orderList.setAdapter(orderAdapter);

        orderList.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new ListItemListener(this));
        // The spinner shows at once, covering the first load started just below.
        refreshLayout.setRefreshing(true);

        loadRecentOrders();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both delayed tasks are posted again on every resume, at 2 s and 30 s, and removed on
        // pause.
        shortDelayTask = new OrderRefreshRunnable(this, 0);
        footerLayout.postDelayed(shortDelayTask, 2000L);
        longDelayTask = new OrderRefreshRunnable(this, 1);
        footerLayout.postDelayed(longDelayTask, 30000L);
    }

    /**
     * Kept so onPause removes exactly the instances posted by the last onResume.
     */
    private Runnable shortDelayTask = null;

    private Runnable longDelayTask = null;

    @Override
    public void onPause() {
        footerLayout.removeCallbacks(shortDelayTask);
        footerLayout.removeCallbacks(longDelayTask);
        super.onPause();
    }

    public final void loadRecentOrders() {
        UserInfo userInfo = getApp().userInfo;
        // With no signed-in user there is nothing to query: an error toast is shown and the screen
        // closes before any request.
        if (userInfo == null) {
            toastError(R.string.lib_plugins_qxdlzh);//请先登录账号
            finish();
            return;
        }

        // Integer division: channelId 12345 gives appGroup 12, the same grouping the donate screen
        // uses.
        Integer appGroup = getApp().channelId / 1000;
        PayManager.getInstance();
        AppContext app = getApp();
        Long accountId = userInfo.id;
        ListItemListener listener = new ListItemListener(this);
        String url = StringUtil.buildUrl(app, new StringBuilder(), "/api/app/order/recent");
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        HashMap params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        params.put("appId", appGroup);
        params.put("accountId", accountId);
        // The reply goes to ApiCallback2 wrapping a new ListItemListener, the same listener type
        // that handles pull-to-refresh.
        HttpClient2.post(url, apiClient.buildHeaders(), params, new ApiCallback2(13, listener));
    }

    public static void onOrderActionSuccess(UnifyOrderActivity activity, OrderInfo orderInfo) {
        // orderInfo.u is the same value bindOrderItem appends to the tracking URL.
        DeviceUtils.copyText(activity.app, orderInfo.u);
        activity.toastSuccess(R.string.lib_plugins_fzcg);//复制成功
    }

    public static void copyText(UnifyOrderActivity activity, String text) {
        DeviceUtils.copyText(activity.app, text);
    }

    /**
     * Every optional part of the row sets its visibility in both branches, so nothing from an
     * earlier bind of the same holder stays visible.
     */
    public static void bindOrderItem(UnifyOrderActivity activity, ViewHolder holder, OrderInfo orderInfo) {
        TextView tv_goods_info = (TextView) holder.getView(R.id.tv_goods_info);
        TextView tv_comments_info = (TextView) holder.getView(R.id.tv_comments_info);
        TextView tv_deliver_info = (TextView) holder.getView(R.id.tv_deliver_info);
        View postage_info_layout = holder.getView(R.id.ll_post_info);
        View copyKuaiDiBtn = holder.getView(R.id.btn_copy_post_code);
        View lookForKuaiDiTVBtn = holder.getView(R.id.btn_view_location);

        // Clearing the bitmap when StringUtils.g rejects orderInfo.f keeps an earlier image off
        // this row.
        if (StringUtils.g(orderInfo.f)) {
            ImageLoader.displayWithDefaultSize((ImageView) holder.getView(R.id.iv_icon), orderInfo.f);
        } else {
            ((ImageView) holder.getView(R.id.iv_icon)).setImageBitmap(null);
        }

        holder.setText(R.id.tv_title, orderInfo.d);
        // orderInfo.i holds hundredths: 1999 shows as 19.99 after the lib_plugins_rmb text, with a
        // dot from Locale.ENGLISH.
        holder.setText(R.id.tv_fee, activity.getString(R.string.lib_plugins_rmb) + String.format(Locale.ENGLISH, "%.2f", orderInfo.i.intValue() / 100.0f));

        Context context = activity.app;

        // The summary joins the j, l and k parts, each followed by two spaces, then the order time
        // as yyyy-MM-dd HH:mm when s is set.
        String goodsInfo = "";

        // j and l are unboxed for these comparisons, so both must be non-null; only k is
        // null-checked.
        if (orderInfo.j > 0) {
            goodsInfo += context.getString(R.string.lib_plugins_jgds, context.getString(R.string.lib_plugins_hbfh) + String.format(Locale.ENGLISH, "%.2f", orderInfo.j.intValue() / 100.0)) + "  ";
        }

        if (orderInfo.l > 0) {
            goodsInfo += context.getString(R.string.lib_plugins_dsjf, orderInfo.l) + "  ";
        }

        // A j of 250 goes through %.2f as 2.50, while a k of 250 becomes 2.5, since the double is
        // turned into text without formatting.
        if (orderInfo.k != null && orderInfo.k > 0) {
            goodsInfo += context.getString(R.string.lib_plugins_yfdsq, orderInfo.k.intValue() / 100.0 + "") + "  ";
        }
        if (orderInfo.s != null) {
            goodsInfo += StringUtils.b("yyyy-MM-dd HH:mm", orderInfo.s);
        }

        if (StringUtils.d(goodsInfo)) {
            tv_goods_info.setVisibility(View.VISIBLE);
            tv_goods_info.setText(goodsInfo);
        } else {
            tv_goods_info.setVisibility(View.GONE);
        }

        if (StringUtils.d(orderInfo.e)) {
            tv_comments_info.setText(activity.getString(R.string.lib_plugins_bz) + ": " + orderInfo.e);//备注
            tv_comments_info.setVisibility(View.VISIBLE);
        } else {
            tv_comments_info.setVisibility(View.GONE);
        }


        // v and w each get a trailing slash and x none, so when x is not added the text ends in a
        // slash, e.g. A and B alone give "A/B/".
        String deliverInfo = "";
        if (StringUtils.d(orderInfo.v)) {
            deliverInfo += orderInfo.v + "/";
        }
        if (StringUtils.d(orderInfo.w)) {
            deliverInfo += orderInfo.w + "/";
        }
        if (StringUtils.d(orderInfo.x)) {
            deliverInfo += orderInfo.x;
        }
        if (StringUtils.d(deliverInfo)) {
            tv_deliver_info.setVisibility(View.VISIBLE);
            tv_deliver_info.setText(deliverInfo);
        } else {
            tv_deliver_info.setVisibility(View.GONE);
        }

        //设置快递信息
        if (StringUtils.d(orderInfo.b())) {
            // Shown when StringUtils.d accepts orderInfo.b(); the copy button gets an
            // OrderClickListener built with 7 and the order, the tracking button one built with 8
            // and a URL ending in orderInfo.u.
            postage_info_layout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_postage_info, orderInfo.b());

            copyKuaiDiBtn.setOnClickListener(new OrderClickListener(
                    7, activity, orderInfo));

            JSONObject appYaml = activity.getApp().config;
            // This config flag hides the tracking button instead of wiring it.
            if (appYaml.getBooleanValue("wx_kd100_disabled")) {
                lookForKuaiDiTVBtn.setVisibility(View.GONE);
            } else {
                String kkd100Url = "https://m.kuaidi100.com/result.jsp?nu=" + orderInfo.u;
                lookForKuaiDiTVBtn.setVisibility(View.VISIBLE);
                lookForKuaiDiTVBtn.setOnClickListener(new OrderClickListener(
                        8
                        , activity, kkd100Url));
            }
        } else {
            postage_info_layout.setVisibility(View.GONE);
        }

        if (orderInfo.s != null) {
            holder.setText(R.id.tv_date, StringUtils.b("yyyy-MM-dd HH:mm", orderInfo.s));
        }

        TextView statusTV = (TextView) holder.getView(R.id.tv_status);
        // The color is reset on every bind; only the PAYED case below switches to the success
        // color.
        statusTV.setTextColor(activity.getResources().getColor(R.color.lib_plugins_text_vip_deactive));

        // orderInfo.r and orderInfo.o must be non-null; a switch on a null String throws
        // NullPointerException. For an unlisted payment method the icon is cleared.
        switch (orderInfo.r) {
            case "ALIPAY_APP":
                ((ImageView) holder.getView(R.id.iv_payment)).setImageResource(R.mipmap.lib_plugins_icon_alipay);
                break;
            // This key and the next two share one icon.
            case "WECHAT_APP":
                ((ImageView) holder.getView(R.id.iv_payment)).setImageResource(R.mipmap.lib_plugins_icon_weixin);
                break;
            case "WX_MINI_APP":
                ((ImageView) holder.getView(R.id.iv_payment)).setImageResource(R.mipmap.lib_plugins_icon_weixin);
                break;
            case "WX_OFFICIAL_ACCOUNT":
                ((ImageView) holder.getView(R.id.iv_payment)).setImageResource(R.mipmap.lib_plugins_icon_weixin);
                break;
            case "GOOGLE_PLAY":
                ((ImageView) holder.getView(R.id.iv_payment)).setImageResource(R.mipmap.lib_plugins_icon_google);
                break;
            default:
                ((ImageView) holder.getView(R.id.iv_payment)).setImageDrawable(null);
                break;
        }

        // An unlisted status leaves the tv_status text from the last bind of this holder, while
        // its color was already reset above.
        switch (orderInfo.o) {
            case "NOT_PAY"://未支付
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_wzf));//未支付
                break;
            case "WAITING_PAY":
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_dzf));//待支付
                break;
            case "CLOSED"://关闭
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_ygb));//已关闭
                break;
            case "PAYED"://已经支付
                statusTV.setTextColor(activity.getResources().getColor(R.color.lib_plugins_success));
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_yzf));//已支付
                break;
            case "PAY_FAILED"://支付失败
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_zfcw));//支付错误
                break;
            case "REVOKED"://撤销
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_ycx));//已撤销
                break;
            case "REFUNDING":
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_tkz));//退款中
                break;
            case "REFUNDED_ALL"://全部退款
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_qetk));//全额退款
                break;
            case "REFUNDED"://部分退款
                holder.setText(R.id.tv_status, activity.getString(R.string.lib_plugins_bftk));//部分退款
                break;
            default:
                break;
        }
    }

}
