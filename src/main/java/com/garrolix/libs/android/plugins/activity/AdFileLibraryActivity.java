/*
 * File library screen with ads and analytics. On resume it records analytics and, for users who
 * are not VIP, shows a banner; on the first such resume it also posts a delayed task 15 s later.
 * scheduleAdCheck shows an interstitial and posts the same kind of task again after 60 s, but only
 * while the activity is not finished and the user is not VIP. The screen plays files through
 * AdMediaPlayerActivity, starts the web file server on port 8888, and startFileLibrary opens it
 * for a result.
 */
package com.garrolix.libs.android.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.garrolix.libs.android.common.activity.FileLibraryActivity;

import unnamed.ActivityResultHelper;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BaseApplication;
import unnamed.FileItem;
import unnamed.FileLibraryProvider;
import unnamed.FileOpener;
import unnamed.LoginManager;
import unnamed.TaskRunnable;

public class AdFileLibraryActivity extends FileLibraryActivity {

    public static final int DEFAULT_VALUE;

    public final ActivityResultHelper resultHelper = new ActivityResultHelper();

    /**
     * Keeps repeated resumes from stacking extra delayed tasks on adContainer.
     */
    private boolean adCheckScheduled = false;

    static
    {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        AnalyticsTracker.getInstance().onResume();

        // 未免费，可以显示广告
        if (!LoginManager.isVip((BaseApplication) getApplication()))
        {
            AdManager.getInstance().showBanner(adContainer, this);
            // Posts a delayed task 15 s (15000 ms) after the first resume while ads apply.
            if (!adCheckScheduled)
            {
                adCheckScheduled = true;
                adContainer.postDelayed(new TaskRunnable(6, this), 15000);
            }
        }
    }

    @Override
    public final void onPause()
    {
        AnalyticsTracker.getInstance().onPause();
        super.onPause();
    }

    @Override
    public final FileLibraryProvider getResultHandler()
    {
        return resultHelper;
    }

    @Override
    public final void playFile(FileItem fileItem)
    {
        AdMediaPlayerActivity.startPlayer(this, fileItem.file.getName(), fileItem.file.getAbsolutePath());
    }

    @Override
    public final boolean isFileEnabled(FileItem fileItem)
    {
        // Attempts to open the file via FileOpener, so checking has the side effect of opening it;
        // any exception yields false.
        boolean isEnable = false;
        try
        {
            FileOpener.open(this, fileItem.file.getAbsolutePath(), fileItem.file.getName());
            isEnable = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return isEnable;
    }

    @Override
    public final void startWebServer(String rootPath)
    {
        Intent intent = new Intent(this, AdWebFileServerActivity.class);
        intent.putExtra("ROOT_PATH", rootPath);
        // The server port is fixed at 8888.
        intent.putExtra("PORT", 8888);
        startActivity(intent);
    }

    public static void startFileLibrary(Activity activity, String rootPath, String[] exts, int maxFiles, int requestCode)
    {
        // Case-insensitive prefix match against the external storage path; a root of
        // "/storage/emulated/0/Music" under "/storage/emulated/0" requests the permission.
        boolean needExternalPermission = rootPath.toLowerCase().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase());
        Intent intent = new Intent(activity, AdFileLibraryActivity.class);
        intent.putExtra("ROOT_PATH", rootPath);
        intent.putExtra("NEED_EXTERNAL_STORAGE_PERMISSION", needExternalPermission);
        intent.putExtra("KEY_MODE", 1);
        intent.putExtra("KEY_EXTENTIONS", exts);
        intent.putExtra("KEY_REQUEST_MAX_FILES", maxFiles);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void scheduleAdCheck(AdFileLibraryActivity lib) {
        // Stops re-posting once the activity is finished or the user is VIP, which ends the 60 s
        // chain.
        if (!lib.isFinished)
        {
            if (!LoginManager.isVip((BaseApplication) lib.getApplication()))
            {
                AdManager.getInstance().showInterstitial(lib, false);
                lib.adContainer.postDelayed(new TaskRunnable(6, lib), 60000);
            }
        }
    }
}
