/*
 * Runs Google sign-in in two calls that must come in order. login2 stores the listener and starts
 * the sign-in screen with request code 9001. The host activity must then pass its result to
 * onActivityResult, which reads the account and answers the stored listener once. init must run
 * before login2, because without the GA01 value login2 fails at once.
 */
package com.garrolix.libs.android.plugins.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyKefuActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.DispatchingCallback;
import unnamed.LoginListener;
import unnamed.PlatformAction;

/**
 * Google sign-in plugin: asks Google for an ID token and a server auth code for the server client
 * id (GA01) and hands them on as GA05/GA06.
 */
public final class GoogleLogin implements PlatformAction {
    public static final int REQUEST_SIGN_IN = 9001;

    public String serverClientId = null;
    public LoginListener loginCallback = null;

    @Override
    public void init(Context context, HashMap config) {
        this.serverClientId = (String) config.get("GA01");
    }

    @Override
    public void login2(Activity activity, HashMap params, LoginListener callback) {
        // With no client id configured, login2 fails with code 1 and the same message
        // FacebookLogin uses.
        if (serverClientId == null || serverClientId.isEmpty()) {
            if (callback != null) {
                callback.onFailure(1, activity.getString(R.string.lib_plugins_zbzccfsdl));
            }
            return;
        }
        // This overwrites any listener still waiting from an earlier login2, so only the latest
        // caller is answered.
        this.loginCallback = callback;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_SIGN_IN);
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
        if (requestCode != REQUEST_SIGN_IN) {
            return false;
        }
        LoginListener callback = this.loginCallback;
        // The listener is cleared before use, so a repeated result cannot answer it twice.
        this.loginCallback = null;
        if (callback == null) {
            // The result still counts as handled, since the request code is this plugin's even
            // when no listener waits.
            return true;
        }
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. The catch turns
            // that into onFailure code 2 with the exception message.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            HashMap<String, Object> result = new HashMap<>();
            result.put("GA05", account.getIdToken());
            result.put("GA06", account.getServerAuthCode());
            // Code 4 with the token map is the success path. Either value can be null when Google
            // did not return it.
            callback.onResult(4, result);
        } catch (Exception e) {
            callback.onFailure(2, e.getMessage());
        }
        return true;
    }

    @Override
    public void clearSession(Context context, HashMap params) {
    }

    @Override
    public void openCustomerService(UnifyKefuActivity activity, HashMap params, ApiClient apiClient) {
    }
}
