/*
 * Shows a customer-service screen with a contact button, a "more" button and an ad container.
 * onActivityCreated inflates the layout and attaches a KefuClickListener to each button, with
 * action codes 0 and 1. The static helpers contactByEmail and contactByQq take the activity and
 * read contact details from the app config, falling back to bundled string resources.
 * startWeixinKefu routes the WeChat case through LoginManager's plugin when one is present.
 * onResume schedules a banner task on the ad container.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.fuyou.aextrator.R;

import java.util.HashMap;

import unnamed.ApiImpl;
import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.LoginManager;
import unnamed.StringUtils;
import unnamed.UserInfo;
import unnamed.KefuClickListener;
import unnamed.KefuBannerTask;

/**
 * 通用客服页面
 */
public class UnifyKefuActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;

    public Button kefuButton = null;
    public ViewGroup adContainer = null; //广告容器
    public ImageButton moreButton = null;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_kefu);
        initToolbar();
        setTitle(R.string.lib_plugins_zxkf);

        kefuButton = getView(R.id.btn_kefu);
        adContainer = getView(R.id.ll_ad);

        moreButton = getView(R.id.btn_more);
        moreButton.setOnClickListener(new KefuClickListener(this, 1));

        kefuButton.setOnClickListener(new KefuClickListener(this, 0));
    }

    /**
     * The body template gets "[accountId]" replaced by the logged-in user's id (user 42 gives
     * "42"), or by an empty string when nobody is logged in; "[orderId]" is always blanked.
     */
    public static void contactByEmail(UnifyKefuActivity activity) {
        String accountId = "";
        UserInfo userInfo = activity.app.userInfo;
        if (userInfo != null) {
            accountId = userInfo.id.toString();
        }
        // A non-empty kefu_email from the app config takes precedence over the bundled string resource.
        String kefuEmail = activity.app.config.getString("kefu_email");
        if (StringUtils.isEmpty(kefuEmail)) {
            kefuEmail = activity.getString(R.string.lib_plugins_email);
        }

        String ES = activity.getString(R.string.lib_plugins_email_content_payfail);
        ES = ES.replace("[accountId]", accountId);
        ES = ES.replace("[orderId]", "");

        // When DeviceUtils.prefersClipboard is true, the address is copied and shown in a toast
        // instead of opening a mail composer, and no interstitial is scheduled.
        if (DeviceUtils.prefersClipboard()) {
            DeviceUtils.copyText(activity.getApplicationContext(), kefuEmail);
            activity.toastSuccess(kefuEmail + "\r\n" + activity.getString(R.string.lib_plugins_fzcg));
        } else {
            activity.sendEmail(kefuEmail, "", ES);
            activity.showInterstitialNextResume();
        }
    }

    /**
     * A non-empty kefu_qq_id from the config wins over the lib_plugins_qq resource; the chosen id
     * is always passed to chatWithQq.
     */
    public static void contactByQq(UnifyKefuActivity activity) {
        String qqId = activity.app.config.getString("kefu_qq_id");
        String qqIdContent = qqId;
        if (StringUtils.isEmpty(qqIdContent)) {
            qqIdContent = activity.getString(R.string.lib_plugins_qq);
        }
        activity.chatWithQq(qqIdContent);
        activity.showInterstitialNextResume();
    }

    public final void startWeixinKefu() {
        String corpId = getApp().config.getString("wx_corp_id");
        String kefuUrl = getApp().config.getString("wx_corp_kefu_url");

        // Returns at once only when both the corp id and the URL are empty; if just one is set,
        // the code below still runs.
        if (!StringUtils.isAnyNotEmpty(corpId, kefuUrl)) return;

        LoginManager lm = LoginManager.getInstance();
        ApiImpl kefuAction = new ApiImpl(11, this, kefuUrl);
        // Without a WeChat login plugin, or with only one of the two config values, the chat opens
        // through kefuAction directly. Only when the plugin and both values exist are they passed
        // to the plugin under WXCCCID/WXCCCURL, with kefuAction as its callback.
        if (lm.wxLoginPlugin == null) {
            kefuAction.showKefuChat();
        } else if (StringUtils.isAnyEmpty(corpId, kefuUrl)) {
            getString(R.string.lib_common_cscw);
            kefuAction.showKefuChat();
        } else {
            HashMap extras = new HashMap<>();
            extras.put("WXCCCID", corpId);
            extras.put("WXCCCURL", kefuUrl);
            lm.wxLoginPlugin.openCustomerService(this, extras, kefuAction);
        }
        showInterstitialNextResume();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs 2 seconds after every resume, so each return to the screen posts another banner
        // task.
        adContainer.postDelayed(new KefuBannerTask(this, 0), 2000L);
    }
}
