// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.aweme), not served by any registry:
// the Douyin app counts as not installed and no event is sent.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

public class DouYinSdkContext {
    private static final DouYinSdkContext instance = new DouYinSdkContext();
    private Context context;
    private String clientKey;

    public static DouYinSdkContext inst() {
        return instance;
    }

    public void init(Context context, String clientKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.clientKey = clientKey;
    }

    public String getClientKey() {
        return clientKey;
    }

    public Context getContext() {
        return context;
    }

    /** The Douyin app is never installed here. */
    public boolean isAppInstalled() {
        return false;
    }
}
