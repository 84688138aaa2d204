/*
 * Shows a feedback web page in the inherited webView and loads it with a POST whose form body
 * carries app, device and optional user details. start packs the URL, title and channel into
 * intent extras, and onCreate reads them back, sets up the WebView and links a FileChooserHelper
 * whose callback is this activity. Activity results go to that helper first, and the files it
 * reports are passed to filePathCallback. Back presses move through the page history before the
 * activity closes.
 */
package com.garrolix.libs.android.plugins.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import unnamed.FileChooserHost;

import unnamed.FileChooserHelper;

import java.util.List;

import unnamed.AppLogger;
import unnamed.AppVersion;

import unnamed.StringUtils;

import unnamed.AdWebChromeClient;
import unnamed.AdWebViewClient;

public class AdFeedbackActivity extends AdWebViewActivity implements FileChooserHost.FileChooserCallback {
    public static final AppLogger log = AppLogger.getLogger(AdFeedbackActivity.class);
    /**
     * Must be non-null whenever onFilesSelected runs, because both of its branches call it.
     */
    public ValueCallback<Uri[]> filePathCallback = null;

    /**
     * Account id, nickname, avatar and contact are stored as null, so onCreate leaves nickname,
     * avatar and openid out of the posted body.
     */
    public static void start(Context context, String url, String title, String channelId) {
        Intent intent = new Intent(context, AdFeedbackActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_ACCOUNT_ID", (String) null);
        intent.putExtra("KEY_NICK_NAME", (String) null);
        intent.putExtra("KEY_AVATAR", (String) null);
        intent.putExtra("KEY_CHANNEL_ID", channelId);
        intent.putExtra("KEY_CONTACT", (String) null);
        context.startActivity(intent);
    }

    @Override
    public final void onNavigationBackClick() {
        finish();
    }

    @Override
    public final void showProgressDialog(String msg) {

    }

    @Override
    public final void hideProgressDialog() {

    }

    public FileChooserHelper fileChooser = new FileChooserHelper();

    @Override
    public final void onFilesSelected(boolean isFake, boolean isCamera, List<Uri> uris) {
        // When isFake is true, the list is turned into an array, so two URIs become a two-element
        // Uri[]. Otherwise null is delivered as the result.
        if (isFake) {
            try {
                filePathCallback.onReceiveValue(uris.toArray(new Uri[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The helper returns true when it has consumed the result, so only results it leaves
        // unhandled reach the superclass.
        if (!fileChooser.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Going back in the web history first keeps the user inside the feedback pages until there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("KEY_URL");
        String title = getIntent().getStringExtra("KEY_TITLE");
        String account_id = getIntent().getStringExtra("KEY_ACCOUNT_ID");
        String nick_name = getIntent().getStringExtra("KEY_NICK_NAME");
        String avatar = getIntent().getStringExtra("KEY_AVATAR");
        String channel_id = getIntent().getStringExtra("KEY_CHANNEL_ID");
        String contact = getIntent().getStringExtra("KEY_CONTACT");

        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }

        // Sends the helper's file selections back to onFilesSelected.
        fileChooser.callback = this;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.setWebViewClient(new AdWebViewClient());
        webView.setWebChromeClient(new AdWebChromeClient(this));

        // Form body posted to the feedback page
        StringBuilder sb = new StringBuilder();
        // Optional user fields are added only when non-empty. Every pair ends with "&", so the
        // body always keeps a trailing "&"; for example, nickname "A B" gives "nickname=A%20B&".
        if (StringUtils.isNotEmpty(nick_name)) {
            sb.append("nickname=").append(Uri.encode(nick_name)).append("&");
        }
        if (StringUtils.isNotEmpty(avatar)) {
            sb.append("avatar=").append(Uri.encode(avatar)).append("&");
        }
        if (StringUtils.isNotEmpty(account_id)) {
            sb.append("openid=").append(Uri.encode(account_id)).append("&");
        }
        // Package, channel and contact are bundled as JSON and later URL-encoded as the single
        // customInfo field.
        JSONObject customInfo = new JSONObject();
        customInfo.put("pkgName", getPackageName());
        customInfo.put("channelId", channel_id);
        customInfo.put("contact", contact);

        String customInfoStr = customInfo.toJSONString();
        sb.append("clientVersion=").append(Uri.encode(AppVersion.getVersionName(this))).append("&");
        sb.append("os=android").append("&");
        sb.append("osVersion=Android-").append(Uri.encode(Build.VERSION.RELEASE)).append("&");
        sb.append("clientInfo=").append(Uri.encode(Build.BRAND + "-" + Build.MODEL)).append("&");
        sb.append("customInfo=").append(Uri.encode(customInfoStr)).append("&");
        // postUrl sends these bytes as the POST body of the first load, so the page receives form
        // data instead of query parameters.
        webView.postUrl(url, StringUtils.toBytes(sb.toString()));
    }
}
