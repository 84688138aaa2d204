/*
 * Launch screen that gates startup on a stored user-agreement flag, on storage permissions and on
 * a channel id, then requests remote configuration. On creation it keeps the Application as an
 * AppContext and builds the subclass's presenter. Without prior agreement it hands off to
 * AdManager's agreement dialog; otherwise it goes straight to checkPermissionsThenInit. That
 * method and every permission result post a PermissionTask for the presenter on the UI thread.
 * onPermissionSuccess sends deviceInfo and channelId to the server's config endpoint, and
 * ConfigCallback handles the reply.
 */
package com.garrolix.libs.android.plugins.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import unnamed.a_2;

import com.fuyou.aextrator.R;

import unnamed.AppContext;

import unnamed.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ConfigCallback;
import unnamed.PermissionTask;
import unnamed.WelcomeContract;
import unnamed.WelcomePresenter;
import unnamed.WelcomePresenterBase;

import unnamed.ConfigStore;
import unnamed.HttpClient;
import unnamed.PermissionItem;

import unnamed.AdActivityCallback;

public abstract class AdWelcomeActivity extends AdAppCompatActivity implements AdActivityCallback {
    public static final int CHANNEL_ID = 0;
    public WelcomeContract presenter = null;
    public AppContext app = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        app = (AppContext) getApplication();
        presenter = createPresenter();
        // The flag defaults to false, so a first launch with nothing stored shows the agreement.
        if (!ConfigStore.getInstance(getApp()).getBoolean("APP_USER_AGREEMENT", Boolean.FALSE)) {
            AdManager.getInstance().showUserAgreement(this, new a_2(11, this));
        }else{
            checkPermissionsThenInit();
        }
    }

    public final void checkPermissionsThenInit() {
        runOnUiThread(new a_2(22, this));
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.clear();
        // The permission list follows the API level: the three media read permissions on 33 and
        // above, and write and read external storage below that.
        if (Build.VERSION.SDK_INT >= 33) {
            getString(R.string.ccsbdqqx);
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES));
            getString(R.string.ccsbdqqx);
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_VIDEO));
            getString(R.string.ccsbdqqx);
            permissionItems.add(new PermissionItem(Manifest.permission.READ_MEDIA_AUDIO));
        } else {
            getString(R.string.ccsbxrqx);
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            getString(R.string.ccsbdqqx);
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
        permissionItems.addAll(new ArrayList<>());

        for (PermissionItem item : permissionItems) {
            if (Build.VERSION.SDK_INT >= 23) {
                ContextCompat.checkSelfPermission(this, item.permission);
            } else {
                PermissionChecker.checkSelfPermission(this, item.permission);
            }
        }
        // The presenter returned by createPresenter must also be a WelcomePresenterBase, or this
        // cast throws ClassCastException.
        WelcomePresenterBase basePresenter = (WelcomePresenterBase) presenter;
        runOnUiThread(new PermissionTask(0, basePresenter));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant results are not read here; the same PermissionTask as in
        // checkPermissionsThenInit is posted for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomePresenterBase basePresenter = (WelcomePresenterBase) presenter;
        runOnUiThread(new PermissionTask(0, basePresenter));
    }

    @Override
    public final void showErrorDialogAndExit(int resId) {
        showErrorDialogAndExit(getString(resId));
    }

    @Override
    public final void showErrorDialogAndExit(String message) {
        alert(getString(R.string.ts), message, getString(R.string.qd), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so the whole stack of app screens exits.
                ActivityCompat.finishAffinity(AdWelcomeActivity.this);
            }
        });
    }

    @Override
    public final void onPermissionSuccess() {
        int channelId = app.channelId;
        // A channel id of 0 or less ends the screen without requesting any configuration.
        if (channelId <= 0) {
            finish();
            return;
        }

        WelcomePresenter mPresenter = (WelcomePresenter) this.presenter;
        // The config endpoint is the presenter's server URL with a fixed path appended.
        final String url = mPresenter.app.getServerUrl() + "/api/app/config/info";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceInfo", mPresenter.getDeviceInfo());
        params.put("channelId", Integer.valueOf(channelId));

        HttpClient.request(url, mPresenter.getHeaders(), params, new ConfigCallback(mPresenter));
    }

    public abstract ViewGroup getAdContainer();

    public abstract void initView();

    public abstract WelcomePresenter createPresenter();
}
