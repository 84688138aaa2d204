/*
 * Shows the settings screen. Each row view is looked up once, and the activity itself handles
 * clicks on every row. updateVisibility decides which rows show, based on app flags, the signed-in
 * user, the available pay methods and a config value. It runs again in onResume, so a change to
 * the user or the pay methods made while away shows on return. onClick dispatches by view id to
 * other activities or actions, and for some rows it logs an analytics event after the switch. The
 * options menu holds the unregister item only while a user is signed in.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import core.modules.extractor.ui.LogoutListener;
import core.modules.extractor.ui.UnregisterListener;
import core.modules.extractor.ui.BaseActivity;
import core.modules.lib.android.common.util.ShareHelper;
import core.modules.lib.android.plugin.pay.PurchaseManager;
import core.modules.lib.android.plugin.stat.Analytics;
import core.modules.lib.base.util.StringUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public static final int NONE = 0;

    /**
     * Row views and the divider views next to them. Each row is hidden or shown together with its
     * dividers.
     */
    public View recordsView = null;
    public View evaluateView = null;
    public View evaluateDividerView = null;
    public View donateView = null;
    public View donateDividerView = null;
    public View shareView = null;
    public View shareDividerView = null;
    public View feedbackDividerView = null;
    public View feedbackView = null;
    public View contactDividerView = null;
    public View contactView = null;
    public View qqGroupDividerView = null;
    public View qqGroupView = null;
    public View aboutView = null;
    public View templatesView = null;
    public View orderDividerView = null;
    public View ordersView = null;
    public View noadDividerView = null;
    public View noadView = null;
    public View loginDividerTopView = null;
    public View loginDividerBottomView = null;
    public View logoutView = null;
    public View settingsView = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The layout is set first because the getView lookups below need the inflated views.
        setContentView(R.layout.activity_setting);
        initToolbar();
        setTitle(R.string.sz);

        recordsView = getView(R.id.tv_records);
        evaluateView = getView(R.id.tv_zmwm);
        evaluateDividerView = getView(R.id.v_zmwm);
        donateView = getView(R.id.tv_zzwm);
        donateDividerView = getView(R.id.v_zzwm);
        shareView = getView(R.id.tv_fxgpy);
        shareDividerView = getView(R.id.v_fxgpy);
        feedbackDividerView = getView(R.id.v_yjfk);
        feedbackView = getView(R.id.tv_yjfk);
        qqGroupDividerView = getView(R.id.v_jrqqq);
        qqGroupView = getView(R.id.tv_jrqqq);
        contactDividerView = getView(R.id.v_lxwm);
        contactView = getView(R.id.tv_lxwm);
        aboutView = getView(R.id.tv_gywm);
        templatesView = getView(R.id.tv_templates);
        orderDividerView = getView(R.id.div_order);
        ordersView = getView(R.id.tv_orders);
        noadDividerView = getView(R.id.div_noad);
        noadView = getView(R.id.tv_noad);
        loginDividerTopView = getView(R.id.v_login1);
        loginDividerBottomView = getView(R.id.v_login2);
        logoutView = getView(R.id.tv_login_out);
        settingsView = getView(R.id.tv_settings);

        // Divider views get no listener. Every clickable row goes to onClick below, which tells
        // them apart by view id.
        recordsView.setOnClickListener(this);
        evaluateView.setOnClickListener(this);
        donateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        templatesView.setOnClickListener(this);
        ordersView.setOnClickListener(this);
        noadView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        qqGroupView.setOnClickListener(this);

        // Called here and again in onResume, so the screen matches the current state from the
        // first draw.
        updateVisibility();
    }

    /**
     * The feedback, evaluate/share and QQ-group checks only hide views and never set them back to
     * VISIBLE. A row hidden by them stays hidden while this activity lives. The orders/logout and
     * pay groups are set both ways on each call.
     */
    public final void updateVisibility() {
        // The feedback row needs a non-empty feedback URL.
        if (StringUtils.isEmpty(app.feedbackUrl)) {
            feedbackDividerView.setVisibility(View.GONE);
            feedbackView.setVisibility(View.GONE);
        }
        if (!app.fullFeatures) {
            evaluateView.setVisibility(View.GONE);
            evaluateDividerView.setVisibility(View.GONE);

            shareView.setVisibility(View.GONE);
            shareDividerView.setVisibility(View.GONE);
        }
        // Orders and logout need both a signed-in user and full features. For example, a signed-in
        // user with fullFeatures false sees neither row.
        if (getApp().user != null && app.fullFeatures) {
            orderDividerView.setVisibility(View.VISIBLE);
            ordersView.setVisibility(View.VISIBLE);
            loginDividerTopView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            loginDividerBottomView.setVisibility(View.VISIBLE);
        } else {
            orderDividerView.setVisibility(View.GONE);
            ordersView.setVisibility(View.GONE);
            loginDividerTopView.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            loginDividerBottomView.setVisibility(View.GONE);
        }
        // The donate and no-ad rows need at least one pay method from PurchaseManager plus full
        // features. With an empty pay-method list, both rows and their dividers are hidden.
        if (PurchaseManager.getInstance().getPayMethods().size() > 0 && app.fullFeatures) {
            noadDividerView.setVisibility(View.VISIBLE);
            noadView.setVisibility(View.VISIBLE);
            donateView.setVisibility(View.VISIBLE);
            donateDividerView.setVisibility(View.VISIBLE);
        } else {
            noadDividerView.setVisibility(View.GONE);
            noadView.setVisibility(View.GONE);
            donateView.setVisibility(View.GONE);
            donateDividerView.setVisibility(View.GONE);
        }
        // onClick reads the same config key again. The row shows only when full features are on
        // and this lookup returns non-empty text.
        String qqGroup = getApp().config.getString("feedback_qq_group_key");
        if (!app.fullFeatures || StringUtils.isEmpty(qqGroup)) {
            qqGroupDividerView.setVisibility(View.GONE);
            qqGroupView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onClick(View v) {
        // event stays null for rows that only open another screen, so the check after the switch
        // logs only the cases that set both event and eventName.
        Analytics event = null;
        String eventName = null;
        switch (v.getId()) {
            case R.id.tv_orders:
                startActivity(new Intent(SettingActivity.this, UnifyOrderActivity.class));
                break;
            case R.id.tv_records:
                startActivity(new Intent(SettingActivity.this, RecordActivity.class));
                break;
            case R.id.tv_zmwm:
                gotoMarket();
                event = Analytics.getInstance();
                eventName = "evaluate";
                break;
            case R.id.tv_zzwm:
                startActivity(new Intent(SettingActivity.this, UnifyDonateActivity.class));
                break;
            case R.id.tv_fxgpy:
                ShareHelper.share(this, null, null, app.shareUrl, null, null);
                event = Analytics.getInstance();
                eventName = "share_app";
                break;
            case R.id.tv_yjfk:
                feedback();
                event = Analytics.getInstance();
                eventName = "feedback";
                break;
            case R.id.tv_lxwm:
                sendEmail();
                event = Analytics.getInstance();
                eventName = "contact_us";
                break;
            case R.id.tv_jrqqq:
                String qqGroup = getApp().config.getString("feedback_qq_group_key");
                joinQQGroup(qqGroup);
                event = Analytics.getInstance();
                eventName = "point_216";
                break;
            case R.id.tv_gywm:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                event = Analytics.getInstance();
                eventName = "about_us";
                break;
            case R.id.tv_templates:
                startActivity(new Intent(SettingActivity.this, TemplateActivity.class));
                break;
            case R.id.tv_noad:
                startActivity(new Intent(SettingActivity.this, UnifyPayVipActivity.class));
                break;
            case R.id.tv_settings:
                startActivity(new Intent(SettingActivity.this, OtherSettingActivity.class));
                break;
            case R.id.tv_login_out:
                // Logout does not act at once. It opens a confirm dialog that is handed
                // LogoutListener.
                alert(R.string.ts, R.string.qdtcdqzhm, R.string.qd, new LogoutListener(this), R.string.qx);
                break;
        }
        if (event != null) {
            event.onEvent(this, eventName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no signed-in user nothing is inflated, so the unregister item does not exist. The
        // method still returns true.
        if (getApp().user != null) {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unregister asks for confirmation through a dialog handed UnregisterListener. Like every
        // other item, this one is still passed on to super afterwards.
        if (id == R.id.action_unregister) {
            alert(R.string.lib_plugins_zxts, R.string.lib_plugins_zxtsnr, R.string.lib_plugins_jjzx, new UnregisterListener(this), R.string.lib_plugins_zyyk);
        }
        return super.onOptionsItemSelected(item);
    }
}
