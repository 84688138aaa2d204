/*
 * Splash screen that starts a launch task on the incoming intent, then hands off to MainActivity
 * with an optional URL and file path. When a content URI cannot be mapped to a supported local
 * file, copyUriToCache streams it into the cache directory, shows byte progress in the status line
 * and passes the copied file on instead. It also supplies locale-dependent privacy and terms pages
 * and the presenter used by the splash base class.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import lib.common.app.ui.LaunchTask;
import lib.common.app.ui.ProgressUpdater;
import lib.common.core.android.app.activity.BaseSplashActivity;
import lib.common.core.android.app.presenter.SplashPresenter;
import lib.common.core.android.app.presenter.SplashPresenterImpl;
import lib.common.core.android.app.support.io.IoUtils;
import lib.common.core.android.app.view.SplashView;
import lib.common.core.android.base.util.FileUtils;
import lib.common.core.android.base.util.Logger;
import lib.common.core.java.util.MediaUtils;
import lib.common.core.java.util.StringUtils;
import lib.common.core.java.util.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class WelcomeActivity extends BaseSplashActivity implements SplashView {
    public static final Logger logger = new Logger(WelcomeActivity.class.getSimpleName());

    static {
        logger.enabled = Logger.defaultEnabled;
    }

    public ViewGroup rootLayout = null;
    public TextView  statusView = null;
    public TextView  copyrightView = null;
    public ImageView iconView = null;

    @Override
    public void init() {
        Intent intent = this.getIntent();

        // The launch work runs on the shared executor so the splash stays responsive; with no
        // intent it goes straight to the main screen with no URL or path.
        if (intent != null) {
            TaskExecutor.executor.submit(new LaunchTask(this, intent));
        } else {
            this.startMainActivity(null, null);
        }
    }

    /**
     * Ends in exactly one startMainActivity call on every path, so the splash always finishes.
     */
    public final void copyUriToCache(Uri uri, String mime) {
        String path;

        try {
            path = FileUtils.getFilePath(getApp(), uri);
            // A path that is empty or whose media type is not supported is discarded, so the
            // stream copy below is used instead.
            if (!StringUtils.isNotEmpty(path) || !MediaUtils.isSupported(path)) {
                path = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            startMainActivity(null, null);
            return;
        }
        if (StringUtils.isEmpty(path)) {
            String ext;
            if (StringUtils.isEmpty(mime)) {
                ext = null;
            } else {
                // The MIME type is lowercased and trimmed before lookup, so a value such as "
                // Audio/MPEG " still matches its key.
                ext = MediaUtils.MIME_TO_EXTENSION.get(mime.toLowerCase().trim());
            }
            if (StringUtils.isEmpty(ext)) {
                ext = "mkv";
            }
            // Map values may come with or without a leading dot; both end up as ".ext".
            if (! ext.startsWith(".")) {
                ext = "." + ext;
            }
            // The target name carries a timestamp and the resolved extension, while the temp file
            // below has no extension and a per-process counter.
            File file1 = new File(getCacheDir().getAbsolutePath() + "/tmp_" + System.currentTimeMillis() + ext);

            Context app = getApp();
            if (file1.exists()) {
                file1.delete();
            }
            if (!file1.getParentFile().exists()) {
                file1.getParentFile().mkdirs();
            }
            // copy into a temporary file first, then rename it to the target
            File tempFile = new File(app.getCacheDir().getAbsolutePath() + "/tmp_" + System.currentTimeMillis() + "_" + FileUtils.tempFileIndex++);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            byte[] buffer = new byte[8192];
            InputStream input = null;
            OutputStream output = null;
            boolean copied;
            try {
                input = app.getContentResolver().openInputStream(uri);
                // available() only estimates the size, so the total is raised as bytes come in.
                long totalSize = input.available();
                long processedSize = 0L;
                output = new FileOutputStream(tempFile);
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    processedSize += read;
                    // Example: if available() reports 0, then after the first 8192-byte read the
                    // total becomes 8192, and the label shows "8192/8192".
                    if (totalSize < processedSize) {
                        totalSize = processedSize;
                    }
                    reportCopyProgress(uri, file1, processedSize, totalSize);
                }
                output.flush();
                copied = true;
            } catch (Exception e) {
                e.printStackTrace();
                copied = false;
            } finally {
                // Both streams are closed quietly even after a failure, so a close error cannot
                // replace the copy result.
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
            }
            // The path is set only if the copy finished and the rename succeeded; otherwise it
            // stays empty and the main screen opens without a file.
            if (copied && tempFile.renameTo(file1)) {
                path = file1.getAbsolutePath();
            }
        }
        if (StringUtils.isEmpty(path)) {
            startMainActivity(null, null);
        } else {
            startMainActivity(null, path);
        }
    }

    public void reportCopyProgress(Uri uri, File file, long processedSize, long totalSize) {
        // The label is built here and applied on the UI thread, since the copy loop may run off
        // it.
        final String info = StringUtils.format("%d/%d", processedSize, totalSize);
        runOnSafeUiThread(new ProgressUpdater(this, info));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setContentView(R.layout.activity_welcome);

        rootLayout = getView(R.id.layout_main);
        this.statusView = getView(R.id.tv_status);
        this.copyrightView = getView(R.id.tv_copyright);
        this.iconView = getView(R.id.icon_circle);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.boot_circle_rotate);
        this.iconView.startAnimation(animation);

        Calendar calendar = Calendar.getInstance();
        this.copyrightView.setText(getString(R.string.copy_right, calendar.get(Calendar.YEAR) + ""));

    }

    @Override
    public String getPrivacyUrl() {
        String language = this.getResources().getConfiguration().locale.toString();
        // Any locale string starting with "zh" gets the Chinese page; every other locale gets the
        // English one.
        if (language.startsWith("zh")) {
            return "https://www.vendor.example/static/jmfgs/privacy/privacy_zh.html";
        }
        else {
            return "https://www.vendor.example/static/jmfgs/privacy/privacy_en.html";
        }
    }

    @Override
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    @Override
    public String getTermsUrl() {
        // Uses the same language test as getPrivacyUrl, so both documents switch together.
        String language = this.getResources().getConfiguration().locale.toString();
        if (language.startsWith("zh")) {
            return "https://www.vendor.example/static/jmfgs/terms/terms_of_service_zh.html";
        }
        else {
            return "https://www.vendor.example/static/jmfgs/terms/terms_of_service_en.html";
        }
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenterImpl(this.getApp(), this);
    }

    public final void startMainActivity(String url, String path) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP together with finish() keeps the splash out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both extras are always set, even when null, so the receiver reads absent values as null.
        intent.putExtra("KEU", url);
        intent.putExtra("KEF", path);
        startActivity(intent);
        finish();
    }
}
