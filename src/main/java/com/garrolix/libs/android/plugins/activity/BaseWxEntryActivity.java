/*
 * Hands each intent this activity receives, on first launch or redelivery, to WxHelper and then
 * closes straight away, so it never stays on screen.
 */
package com.garrolix.libs.android.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.WxHelper;

public abstract class BaseWxEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxHelper.getInstance().handleResult(0, 0, getIntent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return this intent, not the one that first launched
        // the activity.
        setIntent(intent);
        WxHelper.getInstance().handleResult(0, 0, intent);
        finish();
    }
}
