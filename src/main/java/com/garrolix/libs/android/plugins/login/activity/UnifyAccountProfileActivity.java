/*
 * Shows the signed-in account's id, nickname and avatar, with buttons for password reset, logout
 * and account deletion. The buttons are wired to ProfileClickListener with indexes 0, 1 and 2. The
 * screen closes at once when AppContext holds no user.
 */
package com.garrolix.libs.android.plugins.login.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ProfileClickListener;
import unnamed.StringUtils;
import unnamed.UserInfo;

public class UnifyAccountProfileActivity extends BaseActivity {
    public static final int defaultType = 0;

    public TextView idView = null;
    public TextView nickView = null;
    public ImageView avatarView = null;
    public View resetPasswordButton = null;
    public View logoutButton = null;
    public TextView deleteAccountButton = null;
    public ViewGroup adContainer;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.lib_plugins_activity_unify_account_profile);
        initToolbar();

        setTitle(R.string.lib_plugins_zhxx);

        adContainer = getView(R.id.ll_ad);
        idView = getView(R.id.tv_val_id);
        nickView = getView(R.id.tv_val_nick);
        avatarView = getView(R.id.iv_avatar);
        resetPasswordButton = getView(R.id.btn_reset_login_pwd);
        logoutButton = getView(R.id.btn_logout);
        deleteAccountButton = getView(R.id.btn_delete);

        resetPasswordButton.setOnClickListener(new ProfileClickListener(this, 0));
        logoutButton.setOnClickListener(new ProfileClickListener(this, 1));
        deleteAccountButton.setOnClickListener(new ProfileClickListener(this, 2));

        // Without a user there is nothing to show, so the screen finishes; the button listeners
        // are already attached by then.
        UserInfo userInfo = getApp().userInfo;
        if (userInfo == null) {
            finish();
            return;
        }
        // The id is turned into a string by concatenation before display.
        idView.setText(userInfo.id + "");
        nickView.setText(userInfo.name);

        // A non-empty avatar URL is loaded at the loader's default size. An empty one clears the
        // view with a null bitmap instead of leaving the layout image.
        if (StringUtils.isNotEmpty(userInfo.avatar)) {
            String avatarUrl = userInfo.avatar;
            ImageLoader.displayWithDefaultSize(avatarView, avatarUrl);
        } else {
            avatarView.setImageBitmap(null);
        }
    }
}
