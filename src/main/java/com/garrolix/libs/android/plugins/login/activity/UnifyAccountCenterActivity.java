/*
 * Runs the account screen. It has a header with avatar, nickname, id, level, points and a score
 * button, a RecyclerView of feature entries, an optional score ad line, and a toolbar message icon
 * with an unread dot. onActivityCreated binds the views, fills menuItems through buildMenuItems,
 * then calls refreshAccountInfo to paint the header from AppContext.userInfo. onResume reloads
 * account info, schedules a delayed refresh and updates the dot. Many actions check needLogin and
 * send signed-out users to goLogin first. Sign-in and redeem requests post to account endpoints
 * through HttpClient2, with VipStatusListener receiving the reply in a numbered mode.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.common.widgets.RoundImageView;
import com.garrolix.libs.android.plugins.activity.AdComplaintActivity;
import com.garrolix.libs.android.plugins.activity.AdFeedbackTucaoActivity;
import com.garrolix.libs.android.plugins.activity.AdWebViewActivity;
import com.garrolix.libs.android.plugins.ad.activity.AppRecommendActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyOrderActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdInfo;
import unnamed.AccountMenuItem;
import unnamed.AppContext;
import unnamed.ApiCallback2;
import unnamed.ApiClient;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.DensityUtils;
import unnamed.AccountClickListener;
import unnamed.InputDialog;
import unnamed.FileShareUtils;
import unnamed.HttpClient2;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.KindedWrapper;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.LyricsDecoration;
import unnamed.PayManager;
import unnamed.ProgressDialogHelper;
import unnamed.DeviceUtils;
import unnamed.StringUtils;
import unnamed.StringUtil;
import unnamed.UserInfo;
import unnamed.VipStatusListener;
import unnamed.RoundedItemDecoration;
import unnamed.NavClickListener;
import unnamed.RefreshRunnable;

public class UnifyAccountCenterActivity extends BaseActivity {


    public static final int defaultType = 0;

    public RoundImageView avatarView = null;
    public View vipView = null;
    public View scoresView = null;
    public TextView nickView = null;
    public TextView accountIdView = null;
    public TextView levelView = null;
    public TextView levelHintView = null;
    public TextView pointsLabelView = null;
    public TextView pointsView = null;
    public TextView pointChangeView = null;
    public Button loginButton = null;
    public Button addScoreButton = null;
    public TextView scoreAdView = null;
    public TextView versionView = null;
    public ViewGroup adContainer = null;

    /**
     * Action view of the push-message toolbar item; it stays null until onCreateOptionsMenu runs,
     * and updateMailDot checks for that.
     */
    public View pushMessageView = null;

    public RecyclerView menuRecyclerView = null;

    public ListItemBinder menuAdapter = null;

    /**
     * Final list object handed to menuAdapter.items; it is cleared and refilled, never replaced.
     */
    public final ArrayList<Object> menuItems = new ArrayList<>();

    /**
     * Parsed from the score_ad_item config entry in onActivityCreated; stays null when that entry
     * is absent or accounts are disabled.
     */
    public AdInfo scoreAdItem = null;

    /**
     * Appends menu entries in display order. Each AccountMenuItem carries the type that
     * onMenuItemClick switches on, an icon string resource and a label. Types 9, 14 and 15 are
     * always added, and ten of the fifteen types also need app.accountEnabled. Example: with
     * accounts disabled, feedbackUrl set and redeem_enable true, the list gets types 9, 14, 7, 15
     * and 13 in that order.
     */
    public void buildMenuItems(List<Object> list) {
        UserInfo userInfo = getApp().userInfo;
        // Types 1, 10 and 3 each also require at least one product from PayManager.
        if (app.accountEnabled && PayManager.getInstance().getProducts().size() > 0) {
            list.add(new AccountMenuItem(1, R.string.ion_ios_ribbon, getString(R.string.lib_plugins_gmxfhy)));
        }

        if (app.accountEnabled && PayManager.getInstance().getProducts().size() > 0
                && app.config.getBooleanValue("score_mall_enable")) {
            list.add(new AccountMenuItem(10, R.string.ion_ios_gift, getString(R.string.lib_plugins_lpdh)));
        }

        // The orders entry needs a signed-in user as well as accounts enabled.
        if (userInfo != null && app.accountEnabled) {
            list.add(new AccountMenuItem(2, R.string.ion_ios_rose, getString(R.string.lib_plugins_wddd)));
        }

        list.add(new AccountMenuItem(9, R.string.ion_ios_ice_cream, getString(R.string.lib_plugins_wdjf)));

        if (app.accountEnabled && PayManager.getInstance().getProducts().size() > 0) {
            list.add(new AccountMenuItem(3, R.string.ion_ios_beer, getString(R.string.lib_plugins_dygs)));
        }

        if (app.accountEnabled && !DeviceUtils.isRestrictedChannel()) {
            list.add(new AccountMenuItem(4, R.string.ion_md_thumbs_up, getString(R.string.lib_plugins_zmwm)));
            list.add(new AccountMenuItem(5, R.string.ion_ios_send, getString(R.string.lib_plugins_fxgpy)));
        }

        list.add(new AccountMenuItem(14, R.string.ion_ios_contact, getString(R.string.lib_plugins_zhxx)));

        if (app.accountEnabled && getApp().recommendApps != null && getApp().recommendApps.size() > 0) {
            list.add(new AccountMenuItem(11, R.string.ion_md_apps, getString(R.string.lib_plugins_gdgn)));
        }

        if (app.accountEnabled && (StringUtils.isNotEmpty(app.tutorialUrl) || app.config.containsKey("tutorial_ad_item"))) {
            list.add(new AccountMenuItem(12, R.string.ion_ios_help_circle_outline, getString(R.string.lib_plugins_cjwt)));
        }

        // Support is true with xgm_kefu_ad, or with both wx_corp_id and wx_corp_kefu_url. On a
        // restricted channel the result is replaced outright, so only yyb_wx_kefu_url counts
        // there.
        boolean support = app.config.containsKey("xgm_kefu_ad");
        if (!support) {
            support = app.config.containsKey("wx_corp_id") && app.config.containsKey("wx_corp_kefu_url");
        }
        if (DeviceUtils.isRestrictedChannel()) {
            support = app.config.containsKey("yyb_wx_kefu_url");
        }
        if (app.accountEnabled && support) {
            list.add(new AccountMenuItem(6, R.string.ion_ios_chatbubbles, getString(R.string.lib_plugins_zxkf)));
        }

        // The feedback entry depends only on a non-empty feedbackUrl, not on accountEnabled.
        if (StringUtils.isNotEmpty(app.feedbackUrl)) {
            list.add(new AccountMenuItem(7, R.string.ion_ios_chatboxes, getString(R.string.lib_plugins_fklx)));
        }

        list.add(new AccountMenuItem(15, R.string.ion_ios_umbrella, getString(R.string.lib_plugins_jbhts)));

        String key = app.config.getString("feedback_qq_group_key");
        if (app.accountEnabled && StringUtils.isNotEmpty(key)) {
            list.add(new AccountMenuItem(8, R.string.ion_ios_chatbubbles, getString(R.string.lib_plugins_fkjlq)));
        }

        if (app.config.getBooleanValue("redeem_enable")) {
            list.add(new AccountMenuItem(13, R.string.ion_md_key, getString(R.string.lib_plugins_dhm)));
        }
    }

    /**
     * Opens the VIP purchase page. It does nothing when accounts are disabled and sends a
     * signed-out user to login first.
     */
    public static void openVipPage(UnifyAccountCenterActivity activity) {
        if (!activity.app.accountEnabled) {
            return;
        }
        if (activity.app.needLogin()) {
            activity.goLogin();
            return;
        }
        Intent intent = new Intent(activity, UnifyPayVipActivity.class);
        activity.startActivity(intent);
    }

    /**
     * With accounts and the score mall enabled, the mall opens with no login check. Otherwise a
     * signed-out user goes to login and a signed-in one goes to the score batch page.
     */
    public static void openScorePage(UnifyAccountCenterActivity activity) {
        AppContext app = activity.app;
        if (app.accountEnabled && app.config.getBooleanValue("score_mall_enable")) {
            Intent intent = new Intent(activity, UnifyScoreMallActivity.class);
            activity.startActivity(intent);
            return;
        }
        if (activity.app.needLogin()) {
            activity.goLogin();
            return;
        }
        Intent intent = new Intent(activity, UnifyScoreBatchActivity.class);
        activity.startActivity(intent);
    }

    public final void openProfile() {
        if (app.needLogin()) {
            goLogin();
            return;
        }
        Intent intent = new Intent(this, UnifyAccountProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Dispatches a tapped entry by the type given in buildMenuItems; unknown types are ignored.
     * Types 1, 2, 9 and 15 check login here, 13 and 14 check it inside showRedeemDialog and
     * openProfile, and 10 has no check.
     */
    public void onMenuItemClick(AccountMenuItem accountMenuItem) {
        switch (accountMenuItem.type) {
            case 1: {
                if (app.needLogin()) {
                    goLogin();
                    return;
                }
                Intent intent = new Intent(this, UnifyPayVipActivity.class);
                startActivity(intent);
            }
            break;
            case 2: {
                if (app.needLogin()) {
                    goLogin();
                    return;
                }
                Intent intent = new Intent(this, UnifyOrderActivity.class);
                startActivity(intent);
            }
            break;
            case 9: {
                if (app.needLogin()) {
                    goLogin();
                    return;
                }
                Intent intent = new Intent(this, UnifyScoreBatchActivity.class);
                startActivity(intent);
            }
            break;
            case 10: {
                Intent intent = new Intent(this, UnifyScoreMallActivity.class);
                startActivity(intent);
            }
            break;
            case 3: {
                // Donating needs login only when donate_after_login is set; otherwise guests reach
                // the donate page too.
                if (app.needLogin() && app.config.getBooleanValue("donate_after_login")) {
                    LoginManager.openLoginActivity(this);
                    return;
                }
                Intent intent = new Intent(this, UnifyDonateActivity.class);
                startActivity(intent);
            }
            break;
            case 14: {
                openProfile();
            }
            break;
            case 6: {
                Intent intent = new Intent(this, UnifyKefuActivity.class);
                startActivity(intent);
            }
            break;
            case 7: {
                // channelId is turned into a string by concatenation before being passed.
                AdFeedbackTucaoActivity.start(this, app.feedbackUrl, getString(R.string.lib_plugins_fklx), app.channelId + "");
            }
            break;
            case 11: {
                Intent intent = new Intent(this, AppRecommendActivity.class);
                startActivity(intent);
                showInterstitialNextResume();
            }
            break;
            case 12: {
                // A configured tutorial_ad_item takes priority and is opened as an ad; tutorialUrl
                // is used only when that key is missing.
                if (this.app.config.containsKey("tutorial_ad_item")) {
                    JSONObject adObj = this.app.config.getJSONObject("tutorial_ad_item");
                    AdInfo adInfo = new AdInfo(adObj);
                    AdInfo.openAd(this, adInfo);
                    return;
                }
                AdWebViewActivity.start(this, app.tutorialUrl, getString(R.string.lib_plugins_xsjc));
            }
            break;
            case 4: {
                DeviceUtils.rateApp(this);
            }
            break;
            case 5: {
                FileShareUtils.shareUri(this, app.shareContent, null, "text/plain");
                showInterstitialNextResume();
            }
            break;
            case 8: {
                AppContext app = getApp();
                String key = app.config.getString("feedback_qq_group_key");
                joinQQGroup(key);
            }
            break;
            case 15: {
                if (app.needLogin()) {
                    LoginManager.openLoginActivity(this);
                    return;
                }

                Intent intent = new Intent(this, AdComplaintActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing
                // complaint screen in this task, instead of adding another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;
            case 13: {
                showRedeemDialog();
            }
            break;
        }
    }

    public final void goLogin() {
        LoginManager.openLoginActivity(this);
    }

    /**
     * A signed-out user goes to login. When signedIn is false, it posts deviceInfo and accountId
     * to /api/app/account/signin, with VipStatusListener mode 1 taking the reply through
     * ApiCallback2 code 7. When signedIn is true, it shows a reward ad only if accounts and
     * reward_ad_score_enable are on, and otherwise does nothing; that matches refreshAccountInfo
     * disabling the button when no reward ad applies.
     */
    public static void dailySignIn(UnifyAccountCenterActivity activity) {
        UserInfo userInfo = activity.getApp().userInfo;
        if (userInfo == null) {
            activity.goLogin();
            return;
        }
        if (!userInfo.signedIn) {
            activity.showProgressDialog();
            AppContext appContext = activity.getApp();
            VipStatusListener listener = new VipStatusListener(activity, 1);
            // The user is read again from appContext; if it is null, the listener gets a null
            // result and no request is sent.
            UserInfo currentUser = appContext.userInfo;
            if (currentUser == null) {
                listener.onResult(null, false);
                return;
            }
            ApiClient apiClient = new ApiClient(appContext, null, 3, false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceInfo", apiClient.getDeviceInfo());
            params.put("accountId", currentUser.id);
            HttpClient2.post(StringUtil.buildUrl(appContext, new StringBuilder(), "/api/app/account/signin"),
                    apiClient.buildHeaders(), params, new ApiCallback2(apiClient, listener, 7));
        } else {
            if (activity.getApp().accountEnabled && activity.app.config.getBooleanValue("reward_ad_score_enable")) {
                activity.showProgressDialog(R.string.lib_common_jzz);
                AdManager.getInstance().showRewardAd(activity, new ProgressDialogHelper(activity, 2));
            }
        }
    }

    /**
     * Asks for a code in an input dialog with an empty initial value. The login check runs first,
     * so guests never see the dialog.
     */
    public final void showRedeemDialog() {
        if (app.needLogin()) {
            goLogin();
            return;
        }

        KindedWrapper wrapper = new KindedWrapper(24, this);
        InputDialog.show(this, getString(R.string.lib_plugins_dhm), "", wrapper);
    }

    /**
     * Posts deviceInfo, accountId and the code to /api/app/account/redeem, with VipStatusListener
     * mode 2 handling the reply via ApiCallback2 code 8. The code is sent as given, with no local
     * trimming or empty check. If no user is present once the progress dialog is open,
     * listener.onError is called instead of sending a request.
     */
    public static void redeemCode(UnifyAccountCenterActivity activity, String code) {
        if (activity.app.needLogin()) {
            activity.goLogin();
            return;
        }
        activity.showProgressDialog();
        AppContext appContext = activity.getApp();
        VipStatusListener listener = new VipStatusListener(activity, 2);
        UserInfo userInfo = appContext.userInfo;
        if (userInfo == null) {
            listener.onError(100008, null, false);
            return;
        }
        ApiClient apiClient = new ApiClient(appContext, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        params.put("accountId", userInfo.id);
        params.put("code", code);
        HttpClient2.post(StringUtil.buildUrl(appContext, new StringBuilder(), "/api/app/account/redeem"),
                apiClient.buildHeaders(), params, new ApiCallback2(apiClient, listener, 8));
    }

    /**
     * Paints the header from AppContext.userInfo. It must run after onActivityCreated has bound
     * the views, since each one is used without a null check. Signed-out users see dashes, the
     * launcher icon and an enabled score button.
     */
    public final void refreshAccountInfo() {
        AppContext appContext = getApp();
        UserInfo userInfo = appContext.userInfo;
        if (userInfo != null) {
            // An empty avatar URL leaves whatever image the view already holds. The load size is
            // 80dp converted to pixels for the screen density.
            if (StringUtils.isNotEmpty(userInfo.avatar)) {
                int avSize = DensityUtils.dp2px(this, 80f);
                ImageLoader.displayUrl(userInfo.avatar, avatarView, new ImageOptions(avSize, avSize));
            }

            nickView.setText(userInfo.name);
            nickView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            // The id is passed as a format argument with two leading spaces, so id 42 fills the
            // resource text with "  42".
            accountIdView.setText(getString(R.string.lib_plugins_zhid, "  " + userInfo.id.toString()));
            if (userInfo.vip) {
                levelView.setText(R.string.lib_plugins_zxhy2);
                // A null expiry date fills the argument with an empty string; otherwise the date
                // is written as yyyy-MM-dd.
                levelHintView.setText(getString(R.string.lib_plugins_yxqdst, userInfo.vipExpireDate == null ? "" : StringUtils.formatDate("yyyy-MM-dd", userInfo.vipExpireDate)));
            } else {
                levelView.setText(R.string.lib_plugins_ptyh);
                levelHintView.setText(R.string.lib_plugins_dj);
            }

            int levelColor = getResources().getColor(userInfo.vip ? R.color.lib_plugins_text_vip_active : R.color.lib_common_text_normal);
            levelView.setTextColor(levelColor);
            pointsView.setText(userInfo.score + "");
            // The label is only ever changed here, never reset, so with the mall off it keeps its
            // layout text.
            if (app.accountEnabled && app.config.getBooleanValue("score_mall_enable")) {
                pointsLabelView.setText(getString(R.string.lib_plugins_hyjf) + "(" + getString(R.string.lib_plugins_lp) + ")");
                pointsLabelView.setTextColor(getResources().getColor(R.color.lib_common_warning));
            }
            // If signedIn is false, the button is enabled and the change text shows +signScore,
            // for example "+5" when signScore is 5. If signed in with reward scoring on and at
            // least one reward ad loaded, the button is enabled with +rewardAdScore. Otherwise the
            // button is disabled and still shows +signScore.
            if (!userInfo.signedIn) {
                addScoreButton.setText(R.string.lib_plugins_qiand);
                addScoreButton.setEnabled(true);
                pointChangeView.setText(getString(R.string.lib_plugins_jfbh, "+" + userInfo.signScore));
            } else {
                if (app.accountEnabled && app.config.getBooleanValue("reward_ad_score_enable") && AdManager.getInstance().rewardAds != null && AdManager.getInstance().rewardAds.size() > 0) {
                    addScoreButton.setText(R.string.lib_plugins_kgg);
                    addScoreButton.setEnabled(true);
                    pointChangeView.setText(getString(R.string.lib_plugins_jfbh, "+" + userInfo.rewardAdScore));
                } else {
                    addScoreButton.setText(R.string.lib_plugins_yqd);
                    addScoreButton.setEnabled(false);
                    pointChangeView.setText(getString(R.string.lib_plugins_jfbh, "+" + userInfo.signScore));
                }
            }
        } else {
            avatarView.setImageResource(R.mipmap.ic_launcher);
            nickView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            accountIdView.setText(getString(R.string.lib_plugins_zhid, "  - - - -"));
            levelView.setText("- - - -");
            pointsView.setText("- - - -");
            addScoreButton.setText(R.string.lib_plugins_qiand);
            addScoreButton.setEnabled(true);
            pointChangeView.setText(getString(R.string.lib_plugins_jfbh, "+?"));
        }
    }

    /**
     * Asks LoginManager to reload the account, with VipStatusListener mode 0 receiving the result;
     * onResume calls this on every resume.
     */
    public final void fetchUserInfo() {
        LoginManager.getInstance().fetchAccountInfo(getApp(), new VipStatusListener(this, 0));
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_account_center);
        initToolbar();

        setTitle(R.string.lib_plugins_wd);

        // All views are found before refreshAccountInfo below, which writes to them without null
        // checks.
        vipView = getView(R.id.ll_vip);
        scoresView = getView(R.id.ll_scores);
        avatarView = getView(R.id.iv_avatar);
        nickView = getView(R.id.tv_nick);
        accountIdView = getView(R.id.tv_account_id);
        levelView = getView(R.id.tv_level);
        levelHintView = getView(R.id.tv_level_hint);
        pointsLabelView = getView(R.id.tv_points_label);
        pointsView = getView(R.id.tv_points);
        pointChangeView = getView(R.id.tv_point_change);
        loginButton = getView(R.id.btn_login);
        addScoreButton = getView(R.id.btn_add_score);
        menuRecyclerView = getView(R.id.clv_menus);
        scoreAdView = getView(R.id.tv_score_ad);
        versionView = getView(R.id.tv_version);
        adContainer = getView(R.id.ll_ad);

        String version = DeviceUtils.getVersionName(app);
        // The version is lowercased and trimmed before the v prefix is added, so " 2.1.0-Beta "
        // shows as "v2.1.0-beta".
        version = version.toLowerCase().trim();
        versionView.setText("v" + version);

        // TextView marquee scrolling runs only while the view is selected, so this keeps a
        // marquee-ellipsized ad text moving without focus.
        scoreAdView.setSelected(true);

        // Each header view gets a NavClickListener with its own index from 0 to 6; index 7 goes to
        // the score ad line set up below.
        avatarView.setOnClickListener(new NavClickListener(this, 0));
        nickView.setOnClickListener(new NavClickListener(this, 1));
        accountIdView.setOnClickListener(new NavClickListener(this, 2));
        loginButton.setOnClickListener(new NavClickListener(this, 3));
        addScoreButton.setOnClickListener(new NavClickListener(this, 4));
        scoresView.setOnClickListener(new NavClickListener(this, 5));
        vipView.setOnClickListener(new NavClickListener(this, 6));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        menuRecyclerView.setLayoutManager(layoutManager);

        Drawable lineDrawable = getResources().getDrawable(R.color.lib_common_text_hint);
        LyricsDecoration lyricsDecoration = new LyricsDecoration();
        lyricsDecoration.target = lineDrawable;
        menuRecyclerView.addItemDecoration(lyricsDecoration);

        // 菜单列表四角使用统一圆角
        RoundedItemDecoration roundedItemDecoration = new RoundedItemDecoration();
        roundedItemDecoration.rect = new RectF();
        roundedItemDecoration.path = new Path();
        roundedItemDecoration.topLeftRadius = 0;
        roundedItemDecoration.topRightRadius = 0;
        roundedItemDecoration.bottomRightRadius = 0;
        roundedItemDecoration.bottomLeftRadius = 0;
        // One pixel radius from lib_plugins_profile_corner is applied to all four corners,
        // replacing the zeros set just above.
        int radius = getResources().getDimensionPixelSize(R.dimen.lib_plugins_profile_corner);
        roundedItemDecoration.topLeftRadius = radius;
        roundedItemDecoration.topRightRadius = radius;
        roundedItemDecoration.bottomRightRadius = radius;
        roundedItemDecoration.bottomLeftRadius = radius;
        menuRecyclerView.addItemDecoration(roundedItemDecoration);

        menuAdapter = new ListItemBinder(this, 12);
        menuAdapter.register(1, R.layout.lib_plugins_activity_unify_account_center_menu_item);
        // Two row layouts are registered, under keys 1 and 5.
        menuAdapter.register(5, R.layout.lib_plugins_list_ad_item);
        // Clearing first keeps entries from doubling if this runs again on the same instance.
        menuItems.clear();
        buildMenuItems(menuItems);
        // The adapter receives the same list object, so what it displays is whatever menuItems
        // holds.
        menuAdapter.items = menuItems;
        menuRecyclerView.setAdapter(menuAdapter);

        refreshAccountInfo();

        JSONObject scoreAdObj = getApp().config.getJSONObject("score_ad_item");
        // The score ad line shows only when accounts are enabled and score_ad_item is a config
        // object; its text is the parsed AdInfo title.
        if (getApp().accountEnabled && scoreAdObj != null) {
            scoreAdView.setVisibility(View.VISIBLE);
            scoreAdItem = new AdInfo(scoreAdObj);
            scoreAdView.setText(scoreAdItem.title);
            scoreAdView.setOnClickListener(new NavClickListener(this, 7));
        } else {
            scoreAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plugins_menu_account_center, menu);
        MenuItem menuItem = menu.findItem(R.id.action_push_message);
        if (menuItem != null) {
            pushMessageView = menuItem.getActionView();
            updateMailDot();
        }

        // Items with a custom action view don't route taps to onOptionsItemSelected, so each such
        // item gets an AccountClickListener that holds the item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            View view = mi.getActionView();
            if (view != null) {
                view.setOnClickListener(new AccountClickListener(5, this, mi));
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_push_message) {
            Intent intent = new Intent(this, UnifyPushMessageActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When unreadCount is above zero, the dot is shown with the closed-mail icon; otherwise the
     * dot is hidden and the open-mail icon is used. It returns early until the toolbar menu
     * exists, because onResume can run before onCreateOptionsMenu.
     */
    public final void updateMailDot() {
        if (pushMessageView == null) {
            return;
        }
        TextView tvDot = pushMessageView.findViewById(R.id.tv_dot);
        IconTextView itvIcon = pushMessageView.findViewById(R.id.itv_icon);
        tvDot.setVisibility(app.unreadCount > 0 ? View.VISIBLE : View.GONE);
        itvIcon.setText(app.unreadCount > 0 ? R.string.ion_ios_mail : R.string.ion_ios_mail_open);
    }

    @Override
    public final void onResume() {
        super.onResume();
        fetchUserInfo();
        // RefreshRunnable mode 1 is posted on adContainer to run 2000 ms after each resume.
        adContainer.postDelayed(new RefreshRunnable(this, 1), 2000);
        updateMailDot();
    }
}
