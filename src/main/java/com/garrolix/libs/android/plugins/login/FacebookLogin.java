/*
 * Meets the platform sign-in interface without any sign-in behind it. login2 fails at once with
 * code 1 and a fixed string resource, and logout answers code 1 with false. onActivityResult
 * claims no request, and init, sharing, session clearing and customer service do nothing.
 */
package com.garrolix.libs.android.plugins.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DispatchingCallback;
import unnamed.LoginListener;
import unnamed.PlatformAction;

/**
 * Facebook sign-in plugin. The Facebook SDK is not part of this build, so sign-in reports that
 * the method is unavailable and sharing does nothing.
 */
public final class FacebookLogin implements PlatformAction {
    @Override
    public void init(Context context, HashMap config) {
    }

    @Override
    public void login2(Activity activity, HashMap params, LoginListener callback) {
        // A null listener is allowed. The failure arrives synchronously, before login2 returns.
        if (callback != null) {
            callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
        }
    }

    @Override
    public void logout(DispatchingCallback callback) {
        callback.setResult(1, false);
    }

    @Override
    public void shareToQq(Activity activity, HashMap params) {
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // False tells the host that this plugin handled no request code.
        return false;
    }

    @Override
    public void clearSession(Context context, HashMap params) {
    }

    @Override
    public void openCustomerService(UnifyKefuActivity activity, HashMap params, ApiClient apiClient) {
    }
}
