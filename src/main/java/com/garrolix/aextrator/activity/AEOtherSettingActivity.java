/*
 * A settings screen that keeps several on/off options in PrefsStore, shows the save directory and
 * a sample output file name, and can total the size of the app's cache directories.
 * onActivityCreated binds the views and attaches first listeners, and each onResume calls
 * updateViews, which reloads the stored values into the switches and attaches new listener
 * instances. onTimestampChanged and onPersonalizedChanged share one pattern: switching off opens a
 * confirmation alert, while switching on writes the preference at once and posts a delayed
 * follow-up. calculateCacheSize ends by hiding the progress dialog, so it fits a flow that showed
 * one first.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;

import unnamed.FileUtils;
import unnamed.AppContext;
import unnamed.PrefsStore;
import unnamed.OtherSettingDialogListener;
import unnamed.OtherSettingDialogListener2;
import unnamed.OtherSettingRunnable;
import unnamed.OtherSettingSwitchListener;
import unnamed.OtherSettingTask;
import unnamed.OtherSettingToggleListener;
import unnamed.PluginBaseActivity;
import unnamed.AppLogger;
import unnamed.CacheDirs;
import unnamed.ClickDispatcher;

import java.io.File;

public class AEOtherSettingActivity extends PluginBaseActivity {
    public static final int DEFAULT_INDEX;

    public ViewGroup layoutPlaceholder = null;
    public ViewGroup clearCacheContainer = null;
    public TextView saveDirTextView = null;
    public TextView demoFilenameTextView = null;
    public SwitchCompat timestampSwitch = null;
    public SwitchCompat deepSearchSwitch = null;
    public SwitchCompat waveformSwitch = null;
    public SwitchCompat personalizedRecommendationSwitch = null;
    public SwitchCompat autoSaveToAlbumSwitch = null;

    static {
        DEFAULT_INDEX = 0;
        AppLogger.forClass(AEOtherSettingActivity.class, AppLogger.DEFAULT_MODE);
    }

    /**
     * With isChecked false nothing is written here; the alert's confirm and cancel listeners
     * decide what happens next. With true, the key is stored as TRUE and a runnable is posted on
     * demoFilenameTextView 1000 ms later.
     */
    public static void onTimestampChanged(AEOtherSettingActivity activity, boolean isChecked) {
        if (!isChecked) {
            activity.alert(R.string.ts, R.string.qdsjcts, R.string.qd, new OtherSettingDialogListener(activity, 0), R.string.qx,
                    new OtherSettingDialogListener2(activity, 0));
        } else {
            PrefsStore.getInstance(activity).putValue(Boolean.TRUE, "PREF_KEY_FILE_NAME_TIMESTAMP", true);
            activity.demoFilenameTextView.postDelayed(new OtherSettingRunnable(activity, 1), 1000L);
        }
    }

    // 统计各缓存目录的总大小并提示
    public static void calculateCacheSize(AEOtherSettingActivity activity) {
        // Sums byte sizes of the work, temp, audio cache, PCM, log, download, "vmdc" and data
        // cache directories, then toasts the total in formatted form. Optional directories are
        // checked with exists() and count as 0 when absent.
        long workDirSize = CacheDirs.sizeOf(activity.app.workDir);
        File tempDir = CacheDirs.getTempDir(activity.app);
        boolean exists = tempDir.exists();
        long none = 0L;
        long total = (exists ? CacheDirs.sizeOf(tempDir) : 0L) + workDirSize;
        File audioCacheDir = CacheDirs.getAudioCacheDir(activity.app);
        total = total + (audioCacheDir.exists() ? CacheDirs.sizeOf(audioCacheDir) : 0L);
        File pcmDir = CacheDirs.getPcmDir(activity.app);
        total = (pcmDir.exists() ? CacheDirs.sizeOf(pcmDir) : 0L) + total;
        total = CacheDirs.sizeOf(CacheDirs.getLogDir(activity.app)) + total;
        File downloadDir = CacheDirs.getDownloadDir(activity.app);
        total = total + (downloadDir.exists() ? CacheDirs.sizeOf(downloadDir) : 0L);
        Context app = activity.app;
        // "vmdc" under the app files dir is created when missing, so it exists before sizeOf reads
        // it.
        File vmdcDir = new File(app.getFilesDir().getAbsolutePath() + "/vmdc");
        if (!vmdcDir.exists()) {
            vmdcDir.mkdirs();
        }
        total = CacheDirs.sizeOf(vmdcDir) + total;
        AppContext app1 = activity.app;
        // The "imgs" folder is only created here; the size added next is the whole data cache
        // directory, which contains it.
        File imagesDir = new File(CacheDirs.getDataCacheDir(app1).getAbsolutePath() + "/imgs");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        total = CacheDirs.sizeOf(CacheDirs.getDataCacheDir(activity.app)) + total;
        AppContext app2 = activity.app;
        // Only when the app's currentTask is non-null is the temp directory's size added by this
        // branch; none (0) is added if that directory does not exist.
        if (((AEApp) app2).currentTask != null) {
            File currentTempDir = CacheDirs.getTempDir(app2);
            total += currentTempDir.exists() ? CacheDirs.sizeOf(currentTempDir) : none;
        }
        activity.toastSuccess(activity.getString(R.string.wnsfldscckj, FileUtils.formatSize(total)));
        // Hides the progress dialog only after the toast is queued, so the dialog stays up for the
        // whole directory walk.
        activity.hideProgressDialog();
    }

    /**
     * Same pattern as onTimestampChanged, but the two dialog listener classes swap roles and take
     * index 1. In the checked branch isChecked is true, so the stored value is always true.
     */
    public static void onPersonalizedChanged(AEOtherSettingActivity activity, boolean isChecked) {
        if (!isChecked) {
            activity.alert(R.string.ts, R.string.lib_plugins_gxhtjts, R.string.qd, new OtherSettingDialogListener2(activity, 1), R.string.qx,
                    new OtherSettingDialogListener(activity, 1));
        } else {
            PrefsStore.getInstance(activity).putValue(isChecked, "PREF_KEY_PERSONALIZED_RECOMMENDATION", true);
            activity.personalizedRecommendationSwitch.postDelayed(new OtherSettingTask(activity, 0), 1000L);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // 指定布局
        setContentView(R.layout.ae_activity_other_setting);
        initToolbar();
        setTitle(R.string.qtsz);

        // Every getView result is used without a null check, so the layout must contain all nine
        // ids.
        layoutPlaceholder = getView(R.id.ll_ad);
        clearCacheContainer = getView(R.id.rl_clear_cache);
        saveDirTextView = getView(R.id.tv_save_path);
        demoFilenameTextView = getView(R.id.tv_filename_eg);
        timestampSwitch = getView(R.id.sc_timestamp);
        deepSearchSwitch = getView(R.id.sc_deep_search_hidden);
        waveformSwitch = getView(R.id.sc_real_wave);
        personalizedRecommendationSwitch = getView(R.id.sc_personalized);
        autoSaveToAlbumSwitch = getView(R.id.sc_auto_save_album);

        // Taps on the clear-cache row go through ClickDispatcher with this activity as the target.
        clearCacheContainer.setOnClickListener(new ClickDispatcher(11, this));

        // These listeners hold only until the first updateViews, which replaces each one with a
        // different listener class or index.
        timestampSwitch.setOnCheckedChangeListener(new OtherSettingSwitchListener(this, 0));

        deepSearchSwitch.setOnCheckedChangeListener(new OtherSettingToggleListener(this, 0));

        waveformSwitch.setOnCheckedChangeListener(new OtherSettingSwitchListener(this, 1));

        personalizedRecommendationSwitch.setOnCheckedChangeListener(new OtherSettingToggleListener(this, 1));

        // 自动保存音频到相册
        autoSaveToAlbumSwitch.setOnCheckedChangeListener(new OtherSettingSwitchListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so no items are added.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The delayed runnable runs 1000 ms after each resume; updateViews runs right away so the
        // switches match stored values even after changes made elsewhere.
        layoutPlaceholder.postDelayed(new OtherSettingRunnable(this, 0), 1000L);
        updateViews();
    }

    /**
     * Strips the external storage root from the save path for display, e.g.
     * "/storage/emulated/0/Documents/out" with root "/storage/emulated/0" shows as
     * "/Documents/out".
     */
    public final void updateViews() {
        String saveDir = CacheDirs.getDocumentsSaveDir(this);
        saveDirTextView.setText(getString(R.string.sjcc) + saveDir.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), ""));

        PrefsStore prefsStore = PrefsStore.getInstance(this);
        Boolean defaultTrue = Boolean.TRUE;
        // Defaults when a key is absent: timestamp, hidden files and auto-save to album are on;
        // waveform is off.
        boolean timestamp = prefsStore.getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", defaultTrue);
        boolean deepSearch = PrefsStore.getInstance(this).getBoolean("PREF_KEY_INCLUDE_HIDDEN_FILES", defaultTrue);
        boolean waveform = PrefsStore.getInstance(this).getBoolean("PREF_KEY_WAVEFORM", Boolean.FALSE);
        boolean autoSaveToAlbum = PrefsStore.getInstance(this).getBoolean("PREF_KEY_AUTO_SAVE_TO_ALBUM", defaultTrue);

        // The sample name shows the timestamp suffix only when that option is on, e.g. "file.mp3"
        // when off.
        String demoFilename = getString(R.string.lr, timestamp ? "file_205742.mp3" : "file.mp3");
        demoFilenameTextView.setText(demoFilename);

        // Each listener is removed before setChecked so loading a stored value does not fire a
        // change handler that could open an alert or write the preference again.
        timestampSwitch.setOnCheckedChangeListener(null);
        timestampSwitch.setChecked(timestamp);
        timestampSwitch.setOnCheckedChangeListener(new OtherSettingToggleListener(this, 2));

        deepSearchSwitch.setOnCheckedChangeListener(null);
        deepSearchSwitch.setChecked(deepSearch);
        deepSearchSwitch.setOnCheckedChangeListener(new OtherSettingSwitchListener(this, 3));

        waveformSwitch.setOnCheckedChangeListener(null);
        waveformSwitch.setChecked(waveform);
        waveformSwitch.setOnCheckedChangeListener(new OtherSettingToggleListener(this, 3));

        // This one key is read through getApp() rather than the activity; its default is also
        // true.
        boolean personalizedRecommendation = PrefsStore.getInstance(getApp()).getBoolean("PREF_KEY_PERSONALIZED_RECOMMENDATION", defaultTrue);
        personalizedRecommendationSwitch.setOnCheckedChangeListener(null);
        personalizedRecommendationSwitch.setChecked(personalizedRecommendation);
        personalizedRecommendationSwitch.setOnCheckedChangeListener(new OtherSettingSwitchListener(this, 4));

        // 自动保存音频到相册
        autoSaveToAlbumSwitch.setOnCheckedChangeListener(null);
        // Same detach, set and reattach order as the switches above.
        autoSaveToAlbumSwitch.setChecked(autoSaveToAlbum);
        autoSaveToAlbumSwitch.setOnCheckedChangeListener(new OtherSettingToggleListener(this, 4));
    }
}
