package com.garrolix.libs.android.plugins.activity;

import android.view.ViewGroup;

/**
 * A plugin screen that may show a banner before its agreement step. startMode is how screens of
 * this kind are started (0 normally).
 */
public abstract class BasePermissionActivity extends AdAppCompatActivity {
    public static int startMode = 0;

    /** The view the banner goes into. */
    public abstract ViewGroup getContentContainer();

    /** Continues after the agreement step. */
    public abstract void onAgreementAccepted();
}
