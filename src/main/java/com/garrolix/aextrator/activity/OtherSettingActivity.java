/*
 * Shows and edits the output folder and three boolean preferences: timestamp in file names, hidden
 * files in deep search, and real waveform. refreshSettings runs on each resume and after a new
 * folder is saved; it reads the stored values and pushes them into the views. chooseSavePath first
 * checks all-files storage access on API 30 and up. It then opens a PathPicker showing the folder
 * relative to external storage and stores the checked choice as an absolute path.
 */
package com.garrolix.aextrator.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fuyou.aextrator.R;

import internal.modules.app.ScriptStore;
import internal.modules.app.ui.BaseActivity;
import internal.modules.app.ui.HiddenFilesCheckedListener;
import internal.modules.app.ui.SavePathClickListener;
import internal.modules.app.ui.SettingAdRunnable;
import internal.modules.app.ui.StoragePermissionListener;
import internal.modules.app.ui.TimestampCheckedListener;
import internal.modules.app.ui.WaveformCheckedListener;
import internal.modules.lib.common.base.StorageUtils;
import internal.modules.lib.common.base.dialog.PathPicker;
import internal.modules.lib.common.service.util.PreferenceHelper;
import internal.modules.lib.tools.util.StringUtils;

public class OtherSettingActivity extends BaseActivity {
    public static final int DEFAULT_CODE;
    public ViewGroup adLayout = null;
    public View savePathRow = null;
    public TextView savePathView = null;
    public TextView fileNameExampleView = null;
    public SwitchCompat timestampSwitch = null;
    public SwitchCompat hiddenFilesSwitch = null;
    public SwitchCompat waveformSwitch = null;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_setting);

        initToolbar();

        setTitle(R.string.qtsz);

        adLayout = getView(R.id.ll_ad);
        savePathRow = getView(R.id.rl_save_path);
        savePathView = getView(R.id.tv_save_path);
        fileNameExampleView = getView(R.id.tv_filename_eg);
        timestampSwitch = getView(R.id.sc_timestamp);
        hiddenFilesSwitch = getView(R.id.sc_deep_search_hidden);
        waveformSwitch = getView(R.id.sc_real_wave);

        savePathRow.setOnClickListener(new SavePathClickListener(this));
        timestampSwitch.setOnCheckedChangeListener(new TimestampCheckedListener(this));
        hiddenFilesSwitch.setOnCheckedChangeListener(new HiddenFilesCheckedListener(this));
        waveformSwitch.setOnCheckedChangeListener(new WaveformCheckedListener(this));

    }

    /**
     * Returns true without inflating anything, so no menu items appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ad runnable is posted 1000 ms after each resume.
        adLayout.postDelayed(new SettingAdRunnable(this), 1000);

        refreshSettings();
    }

    public final void chooseSavePath() {
        // On API 30 and up, the picker opens only when all-files access can be requested and is
        // granted; otherwise an error toast or a permission dialog is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!StorageUtils.canRequestAllFilesAccess(getApplicationContext())) {
                toastError(R.string.azsyzbzcxgwz);
                return;
            }
            if (!Environment.isExternalStorageManager()) {
                alert(R.string.ts, R.string.wmxysjwjglqx, R.string.qsqqx, new StoragePermissionListener(this), R.string.qx);
                return;
            }
        }

        String savePath = ScriptStore.getSavePath(this);
        // The picker works on a path relative to external storage. Example: with root
        // /storage/emulated/0, the stored /storage/emulated/0/Music/Out becomes Music/Out.
        savePath = savePath.replace(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", "");
        String baseDir = getString(R.string.sjcc) + "/";
        PathPicker.choose(this, baseDir, savePath, new PathPicker.Callback() {
            @Override
            public void onConfirm(String path) {
                // Empty input shows an error and reopens the picker with the previously stored
                // path.
                if (StringUtils.isEmpty(path)) {
                    OtherSettingActivity.this.toastError(R.string.srnrbnwk);
                    chooseSavePath();
                    return;
                }
                // 路径中不允许出现文件名非法字符
                if (path.contains("?") || path.contains("*") || path.contains("<")
                        || path.contains(">") || path.contains(":") || path.contains("\"")
                        || path.contains("|")) {
                    // Nothing is stored on either rejection; the picker simply opens again.
                    OtherSettingActivity.this.toastError(R.string.ljbnbhtszf);
                    chooseSavePath();
                    return;
                }
                // The relative answer is turned back into an absolute path before storing, so
                // Music/Out is saved as the root followed by /Music/Out.
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + path;
                PreferenceHelper.getInstance(getApp()).putString("PREF_KEY_SAVE_FILE_PATH", path, true);
                OtherSettingActivity.this.refreshSettings();
            }

            // Cancelling leaves the stored path unchanged.
            @Override
            public void onCancel() {

            }
        });
    }


    public final void refreshSettings() {
        String savePath = ScriptStore.getSavePath(this);
        // The shown text is the storage label followed by the path with the root removed, keeping
        // its leading slash, for example the label plus /Music/Out.
        String txtPath = getString(R.string.sjcc) + savePath.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "");
        savePathView.setText(txtPath);

        // Defaults when nothing is stored: timestamp on, hidden files on, real waveform off.
        boolean timestamp = PreferenceHelper.getInstance(this).getBoolean("PREF_KEY_FILE_NAME_TIMESTAMP", Boolean.TRUE);
        boolean deepSearchHidden = PreferenceHelper.getInstance(this).getBoolean("PREF_KEY_INCLUDE_HIDDEN_FILES", Boolean.TRUE);
        boolean realWave = PreferenceHelper.getInstance(this).getBoolean("PREF_KEY_WAVEFORM", Boolean.FALSE);

        // The example file name only illustrates what the timestamp setting does to a name.
        String fileExample = "file.mp3";
        if (timestamp) {
            fileExample = "file_205742.mp3";
        }
        fileExample = getString(R.string.lr, fileExample);
        fileNameExampleView.setText(fileExample);

        // Each listener is detached while the saved state is applied, so setChecked does not fire
        // it, and a fresh listener is attached afterwards.
        timestampSwitch.setOnCheckedChangeListener(null);
        timestampSwitch.setChecked(timestamp);
        timestampSwitch.setOnCheckedChangeListener(new TimestampCheckedListener(this));

        hiddenFilesSwitch.setOnCheckedChangeListener(null);
        hiddenFilesSwitch.setChecked(deepSearchHidden);
        hiddenFilesSwitch.setOnCheckedChangeListener(new HiddenFilesCheckedListener(this));

        waveformSwitch.setOnCheckedChangeListener(null);
        waveformSwitch.setChecked(realWave);
        waveformSwitch.setOnCheckedChangeListener(new WaveformCheckedListener(this));
    }
}
