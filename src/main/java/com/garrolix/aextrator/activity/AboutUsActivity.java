/*
 * Shows the about screen: it inflates the layout, sets the title, fills the version label from the
 * installed version name and gives the terms and privacy views their own click listeners. All
 * setup happens in onActivityCreated, and onResume only defers to the base class.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import modules.main.app.ui.AboutUsPrivacyClickListener;
import modules.main.app.ui.AboutUsTermsClickListener;
import modules.main.app.ui.BaseActivity;
import modules.main.common.android.ui.util.FileShareHelper;

public class AboutUsActivity extends BaseActivity {

    public ViewGroup adContainer = null;

    public View termsView = null;
    public View privacyView = null;
    public TextView versionText = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        initToolbar();

        setTitle(R.string.gywm);

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        termsView = getView(R.id.tv_terms);
        privacyView = getView(R.id.tv_privacy);
        versionText = (TextView) getView(R.id.tv_version);

        // The label is the letter v followed by the version name, e.g. a version name of 1.2.0 is
        // shown as v1.2.0.
        versionText.setText("v" + FileShareHelper.getVersionName(this));

        termsView.setOnClickListener(new AboutUsTermsClickListener(this));
        privacyView.setOnClickListener(new AboutUsPrivacyClickListener(this));
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onResume() {
        super.onResume();
    }


}
