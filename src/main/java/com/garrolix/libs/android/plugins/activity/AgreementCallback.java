package com.garrolix.libs.android.plugins.activity;

import unnamed.AdCallback;

/**
 * Ends the banner step of a permission screen: whatever the ad did, the agreement step follows.
 */
public final class AgreementCallback implements AdCallback {
    public final BasePermissionActivity activity;

    public AgreementCallback(BasePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        activity.runOnUiThread(activity::onAgreementAccepted);
    }
}
