/*
 * Passes whatever intent it receives, at creation or when it is reused, to LoginManager's plugin
 * result handler and then closes at once.
 */
package com.garrolix.libs.android.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ExceptionHandlerHolder;
import unnamed.LoginManager;

public class BaseDouYinEntryActivity extends Activity {

    static {
        // Reading the handler forces its holder class to initialize
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoginManager loginManager = LoginManager.getInstance();
        // Passes the new intent, with request and result codes 0.
        loginManager.onPluginActivityResult(this, 0, 0, intent);
        // Finishing right after the handoff keeps this screen from staying on top.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.onPluginActivityResult(this, 0, 0, getIntent());
        finish();
    }
}
