/*
 * Feedback page inside a web view. It reads a URL, a title and optional user fields from intent
 * extras and enables JavaScript and DOM storage. It then POSTs a URL-encoded body of user, app and
 * device details to that URL. The back key steps through web history before leaving, and the
 * toolbar back button finishes at once. Activity results go to resultHelper first, and
 * file-chooser results reach the page's uploadCallback through deliverFileChooserResult.
 */
package com.garrolix.libs.android.plugins.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import unnamed.ActivityResultHelper;
import unnamed.BaseActivity;
import unnamed.DeviceUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.StringUtils;
import unnamed.WebChromeClientCompat;
import unnamed.WebViewClientCompat;

public class AdFeedbackTucaoActivity extends AdWebViewActivity {

    public static final ExceptionHandlerHolder LOGGER = new ExceptionHandlerHolder();

    /**
     * Receives the page's file-chooser result in deliverFileChooserResult.
     */
    public ValueCallback uploadCallback = null;
    public final ActivityResultHelper resultHelper = new ActivityResultHelper();

    @Override
    public final void onNavigationBackClick()
    {
        finish();
    }

    @Override
    public final void onBackPressedCompaitble()
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            super.onBackPressedCompaitble();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String baseUrl = getIntent().getStringExtra("KEY_URL");
        String title = getIntent().getStringExtra("KEY_TITLE");
        String accountId = getIntent().getStringExtra("KEY_ACCOUNT_ID");
        String nickname = getIntent().getStringExtra("KEY_NICK_NAME");
        String avatar = getIntent().getStringExtra("KEY_AVATAR");
        String channelId = getIntent().getStringExtra("KEY_CHANNEL_ID");
        String contactNo = getIntent().getStringExtra("KEY_CONTACT");


        if (StringUtils.isNotEmpty(title))
        {
            setTitle(title);
        }

        // resultHelper needs the activity set before any result is routed through it in
        // onActivityResult.
        resultHelper.activity = this;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);

        webView.setWebViewClient(new WebViewClientCompat(0));
        webView.setWebChromeClient(new WebChromeClientCompat(this, 0));

        // Each optional pair is appended only when its value is non-empty and ends with '&', so
        // the body always ends in '&'; for example, nickname "A B" gives "nickname=A%20B&".
        StringBuilder userInfoString = new StringBuilder();
        if (StringUtils.isNotEmpty(nickname))
        {
            userInfoString.append("nickname=").append(Uri.encode(nickname)).append("&");
        }
        if (StringUtils.isNotEmpty(avatar))
        {
            userInfoString.append("avatar=").append(Uri.encode(avatar)).append("&");
        }
        if (StringUtils.isNotEmpty(accountId))
        {
            userInfoString.append("openid=").append(Uri.encode(accountId)).append("&");
        }

        // Package name, channel id and contact are bundled into one JSON string, which is sent
        // URL-encoded as the customInfo field.
        JSONObject customInfo = new JSONObject();
        customInfo.put("pkgName", getPackageName());
        customInfo.put("channelId", channelId);
        customInfo.put("contact", contactNo);

        userInfoString.append("clientVersion=").append(Uri.encode(DeviceUtils.getVersionName(this))).append("&");
        userInfoString.append("os=android&");
        userInfoString.append("osVersion=Android-").append(Uri.encode(Build.VERSION.RELEASE)).append("&");
        userInfoString.append("clientInfo=").append(Uri.encode(Build.BRAND + "-" + Build.MODEL)).append('&');
        userInfoString.append("customInfo=").append(Uri.encode(customInfo.toJSONString())).append('&');

        // The body is encoded with StringUtils.CHARSET and sent as POST data with the page load.
        webView.postUrl(baseUrl, userInfoString.toString().getBytes(StringUtils.CHARSET));
    }

    // No progress dialog is shown on this page
    @Override
    public final void showProgressDialog(String title)
    {
    }

    @Override
    public final void onActivityResult(int arg0, int arg1, Intent arg2)
    {
        // resultHelper handles the result first, and the superclass sees it only when the helper
        // returns false.
        if (!resultHelper.onActivityResult(arg0, arg1, arg2))
        {
            super.onActivityResult(arg0, arg1, arg2);
        }
    }

    public final void deliverFileChooserResult(boolean success, List fileItems, boolean choose)
    {

        // On success the list is copied into a Uri array; if the conversion throws, the trace is
        // printed and the callback is not invoked. On failure the callback receives null.
        if (success)
        {
            try
            {
                uploadCallback.onReceiveValue((Uri[]) fileItems.toArray(new Uri[0]));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            uploadCallback.onReceiveValue(null);
        }

    }

    /**
     * Account id, nickname, avatar and contact are passed as null, so those query pairs are left
     * out of the body, and contact is null in customInfo.
     */
    public static void start(BaseActivity baseActivity, String url, String title, String channelId)
    {
        Intent intent = new Intent(baseActivity, AdFeedbackTucaoActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_ACCOUNT_ID", (String) null);
        intent.putExtra("KEY_NICK_NAME", (String) null);
        intent.putExtra("KEY_AVATAR", (String) null);
        intent.putExtra("KEY_CHANNEL_ID", channelId);
        intent.putExtra("KEY_CONTACT", (String) null);
        baseActivity.startActivity(intent);
    }
}
