/*
 * Splits one audio file into pieces of a set length or a set count while an XgmPlayer plays the
 * file beside its waveform. onActivityCreated binds the views and listeners, creates the player
 * with this activity as its listener, and creates taskManager. onDialogRequested accepts a probe
 * result into audioInfo and totalDuration. onWaveformData then stores the amplitudes, refreshes
 * the wave view and loads the file for playback. splitAudio checks login, feature and score,
 * validates the inputs, pauses the player and starts a SplitRunnable on TaskExecutor. splitSegment
 * runs one config script per piece and submits the exported file to taskManager, while onPause and
 * onResume pause and resume the player.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityHolder3;
import unnamed.AudioClip;
import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.CheckedChangeListener;
import unnamed.CursorCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.SplitClickListener;
import unnamed.SplitDialogListener;
import unnamed.SplitResultCallback;
import unnamed.SplitRunnable;
import unnamed.SplitTextWatcher;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UiRunnable2;

public class AEAudioSplitActivity extends FileActivityBase implements AudioPlayerCallback, AudioEditorListener {
    public static final int DEFAULT_STATE;
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    /**
     * 音频波形视图
     */
    public WaveView waveView = null;
    /**
     * Shows the playback position; onPlayClock updates it through a posted SplitRunnable.
     */
    public TextView currentTimeView = null;
    public TextView totalTimeView = null;
    public TextView splitInfo = null;
    public RadioGroup splitTypeGroup = null;
    public View durationLayout = null;
    public View countLayout = null;
    public EditText secondsEdit = null;
    public EditText fileCountEdit = null;
    public View okButton = null;

    /**
     * Created in onActivityCreated and passed to tryToDecodeRareFormats. It receives each exported
     * AudioClip from splitSegment.
     */
    public ActivityHolder3 taskManager = null;
    /**
     * Copy of audioInfo.duration, set together with audioInfo in onDialogRequested; it is 0 before
     * that.
     */
    public double totalDuration = 0;
    public MediaProbeResult audioInfo = null;
    public String filePath = null;
    /**
     * Created once in onActivityCreated. onResume, onPause and onWaveformData drive it, and
     * splitAudio sets it to paused before splitting.
     */
    public XgmPlayer player = null;

    /**
     * Null until onWaveformData runs. updateSplitHint treats null, or fewer than two values, as no
     * waveform and shows the placeholder image.
     */
    public float[] amps = null;

    static {
        DEFAULT_STATE = 0;
        // 读取以确保全局异常处理器已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_split);
        initToolbar();
        setTitle(R.string.ypfd);

        Intent intent = getIntent();
        // With no "KSFP" extra the screen closes before any view is bound, leaving every view
        // field, the player and taskManager null.
        filePath = intent.getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }
        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        splitTypeGroup = getView(R.id.rg_split_type);
        currentTimeView = getView(R.id.tv_current_time);
        totalTimeView = getView(R.id.tv_all_time);
        durationLayout = getView(R.id.rl_type_duration);
        countLayout = getView(R.id.rl_type_count);
        secondsEdit = getView(R.id.et_seconds);
        fileCountEdit = getView(R.id.et_file_count);
        splitInfo = getView(R.id.tv_split);
        okButton = getView(R.id.btn_ok);

        splitTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(3, this));

        // Sets the starting visibility directly for duration mode, because the checked-change
        // listener set above runs only when the checked button later changes.
        updateSplitType(R.id.rb_duration);

        // 为片段数量输入框添加监听器
        fileCountEdit.addTextChangedListener(new SplitTextWatcher(this, 0));
        // 为时长输入框添加监听器
        secondsEdit.addTextChangedListener(new SplitTextWatcher(this, 1));

        // 为确定按钮添加点击监听器
        okButton.setOnClickListener(new SplitClickListener(this, 1));

        getApp();
        player = new XgmPlayer();
        // This screen receives the player callbacks.
        player.listener = this;

        taskManager = new ActivityHolder3(getApp(), this);
        // Work in mode 5 is posted to waveView rather than run here, so it runs on a later pass of
        // the UI thread. Cursor changes from the wave view go to CursorCallback.
        waveView.post(new UiRunnable2(this, 5));
        waveView.setOnCursorChangeCallback(new CursorCallback(this));

        // 更新分段提示
        updateSplitHint();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check covers the early return in onActivityCreated, where no player is created.
        if (player != null) {
            player.resumeIfPaused();
        }
        adContainer.postDelayed(new UiRunnable2(this, 4), 2000);
    }

    @Override
    public final void onPause() {
        // The player is paused before the base class handles the pause.
        if (player != null) {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Work in mode 0 is handed to TaskExecutor before the base class destroys the activity.
        TaskExecutor.execute(new UiRunnable2(this, 0));
        super.onDestroy();
    }

    /**
     * 更新拆分类型
     *
     * @param buttonId 选中按钮的ID
     */
    public final void updateSplitType(int buttonId) {
        // 隐藏所有布局
        durationLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);
        // 显示选中的布局
        if (buttonId == R.id.rb_duration) {
            durationLayout.setVisibility(View.VISIBLE);
        } else if (buttonId == R.id.rb_count) {
            countLayout.setVisibility(View.VISIBLE);
        }
        // 更新分段提示
        updateSplitHint();
    }

    @Override
    public final void onPlayClock(double seconds, double fraction) {
        // fraction moves the wave cursor directly. seconds goes to a SplitRunnable in mode 1 that
        // is posted to currentTimeView.
        waveView.setCursor((float) fraction);
        currentTimeView.post(new SplitRunnable(this, seconds, 1));
    }

    @Override
    public final void onDialogRequested(MediaProbeResult audioInfo) {
        // A missing result, a low probe score, a duration of zero or less, or no audio stream each
        // end in an error alert handled by SplitDialogListener in mode 1.
        if (audioInfo == null || audioInfo.lowProbeScore || audioInfo.duration <= 0 || audioInfo.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new SplitDialogListener(this, 1));
            return;
        }

        // A true result from tryToDecodeRareFormats ends handling here with audioInfo unset;
        // CursorCallback is handed to it.
        if (tryToDecodeRareFormats(audioInfo, taskManager, new CursorCallback(this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(audioInfo.filename)) {
            return;
        }

        // Both fields are set only after every check passes. The two runnables posted next then
        // update the total time view and the wave view.
        this.audioInfo = audioInfo;
        this.totalDuration = audioInfo.duration;

        totalTimeView.post(new UiRunnable2(this, 1));
        waveView.post(new UiRunnable2(this, 2));
    }

    @Override
    public final void onWaveformData(float[] amps) {
        // The amplitudes are stored before the refresh is posted, so that refresh can read them.
        this.amps = amps;

        runOnSafeUiThread(new UiRunnable2(this, 3));

        // Playback starts only if load accepts filePath, with the loop count set to -1 before
        // play. A failed load shows an alert handled by SplitDialogListener in mode 0.
        if (player.load(filePath)) {
            player.setLoopCount(-1);
            player.play();
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new SplitDialogListener(this, 0));
        }
    }

    @Override
    public final void onItemsReceived(ArrayList items) {

    }

    @Override
    public final void onPlayStart() {

    }

    @Override
    public final void onPlayEnd() {

    }

    // 刷新波形背景并更新分段提示
    public final void updateSplitHint() {
        // The background is cleared first. It is then set to the placeholder image when there are
        // fewer than two amplitudes, or to the wave_bg color otherwise. setAmps is called even
        // when amps is null.
        waveView.setBackground(null);
        if (amps == null || amps.length <= 1) {
            waveView.setBackgroundResource(R.mipmap.ae_music_wave);
        } else {
            waveView.setBackgroundColor(getResources().getColor(R.color.wave_bg));
        }
        waveView.setAmps(amps);

        // Both fields are parsed each time, but only the one for the checked mode matters. Null
        // means the field is empty or unparsable.
        Double seconds = readDouble(secondsEdit);
        Integer fileCount = readInt(fileCountEdit);

        if (splitTypeGroup.getCheckedRadioButtonId() == R.id.rb_duration) {
            if (seconds != null && seconds > 0.1 && audioInfo != null) {
                // Rounds up so a shorter last piece still counts: a 10 s file in 3 s pieces gives
                // ceil(3.33) = 4.
                int fileCount2 = (int) Math.ceil(audioInfo.duration / seconds);
                splitInfo.setText(getString(R.string.yjfgwwgyp, fileCount2));
            } else {
                splitInfo.setText(null);
            }
        } else if (splitTypeGroup.getCheckedRadioButtonId() == R.id.rb_count) {
            if (fileCount == null || fileCount <= 1 || audioInfo == null) {
                splitInfo.setText(null);
            } else {
                // Divides evenly: 10 s into 4 pieces gives 2.5 s each.
                double seconds2 = audioInfo.duration / fileCount;
                splitInfo.setText(getString(R.string.mgypyjdss, seconds2));
            }
        }
    }

    /**
     * Trims the text and returns null for an empty string or one Double.parseDouble rejects, such
     * as "abc". The exception is printed rather than thrown.
     */
    public static Double readDouble(EditText editText) {
        String str = editText.getText().toString().trim();
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Integer counterpart of readDouble; "3.0" is rejected by Integer.parseInt and gives null.
     */
    public static Integer readInt(EditText editText) {
        String str = editText.getText().toString().trim();
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The checks run in this order and each failure returns early: login, the "audio_split_vip"
     * feature, the "audio_split_score" balance, then the inputs. In duration mode the typed
     * seconds pass on unchanged.
     */
    public static void splitAudio(AEAudioSplitActivity activity) {
        if (activity.app.isLoginRequired()) {
            LoginManager.getInstance().openLoginActivity(activity);
            return;
        }

        if (!activity.hasFeatureAuth("audio_split_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough("audio_split_score")) {
            if (activity.app.isLoginRequired()) {
                activity.alertNeedLogin();
            } else {
                activity.alertNeedScore("audio_split_score");
            }
            return;
        }

        Double seconds = readDouble(activity.secondsEdit);
        Integer fileCount = readInt(activity.fileCountEdit);
        if (activity.audioInfo == null) {
            return;
        }
        if (activity.splitTypeGroup.getCheckedRadioButtonId() == R.id.rb_duration) {
            // A missing value or one under 0.1 s is refused; exactly 0.1 is accepted.
            if (seconds == null || seconds < 0.1) {
                activity.alert(R.string.ts, R.string.fgypscbnyyym, R.string.qd);
                return;
            }
        } else if (activity.splitTypeGroup.getCheckedRadioButtonId() == R.id.rb_count) {
            if (fileCount == null || fileCount < 2) {
                activity.alert(R.string.ts, R.string.fgypgsbnxylg, R.string.qd);
                return;
            }
            // Each piece must last at least 0.1 s, which caps the count: a 2.0 s file allows
            // floor(20.0) = 20 pieces.
            int mfc = (int) Math.floor(activity.audioInfo.duration / 0.1);
            if (fileCount > mfc) {
                activity.alert(activity.getString(R.string.ts),
                        activity.getString(R.string.fgypgsbndylg, mfc), activity.getString(R.string.qd));
                return;
            }
            // The count becomes a per-piece length before the task starts: 2.0 s into 4 pieces
            // gives 0.5 s.
            seconds = activity.audioInfo.duration / fileCount;
        }

        // The progress text starts at 0 and the player is set to paused. The task then gets the
        // per-piece seconds and mode 0.
        activity.showProgressDialog(activity.getString(R.string.zzfgdjgyp, 0));
        activity.player.setPaused(true);

        TaskExecutor.execute(new SplitRunnable(activity, seconds, 0));
    }

    public final boolean splitSegment(File tempOutputFile, File tempAudioFile, double seconds, double duration, String taskId) {
        // Marks point_198 on entry. point_199 follows a valid export and point_200 follows any
        // failure.
        checkPoint(getApp(), "point_198");

        // The config pattern is filled, in order, with the output path, the two times from
        // formatTime, and the temp audio path. It passes through encryptCmd before it is executed.
        String str1 = AudioKitStorage.getConfigValue("audio_split_script_1");
        str1 = String.format(Locale.ENGLISH, str1, tempOutputFile.getAbsolutePath(),
                formatTime(seconds), formatTime(duration), tempAudioFile.getAbsolutePath());
        str1 = FileActivityBase.encryptCmd(str1);

        boolean result = NativeMediaExecutor.executeChecked(str1, new SplitResultCallback(29), true, true);

        File localFile = null;
        if (result) {
            // The export name is the temp file name with "_" plus taskId as the suffix. A failed
            // copy deletes both the temp file and the partial export.
            localFile = AudioKitStorage.buildExportFile(getApp(), tempAudioFile.getName(), "_".concat(taskId), null);
            result = FileUtils.copyFile(tempAudioFile, localFile);

            if (!result) {
                if (tempAudioFile.exists()) {
                    tempAudioFile.delete();
                }
                if (localFile.exists()) {
                    localFile.delete();
                }
            }
        }

        // Only a copy that yields a valid file is submitted, as an AudioClip of type 12 with the
        // current time. The same condition is returned to the caller.
        if (result && FileUtils.isValidFile(localFile)) {
            checkPoint(getApp(), "point_199");

            AudioClip audioClip = new AudioClip();
            audioClip.type = 12;
            audioClip.file = localFile;
            audioClip.timestamp = System.currentTimeMillis();
            taskManager.submit(audioClip);
        } else {
            checkPoint(getApp(), "point_200");
        }

        return result && FileUtils.isValidFile(localFile);
    }

    public static String formatTime(double seconds) {
        // The int cast binds before the division, and the fraction becomes truncated milliseconds:
        // 59.25 gives 00:00:59.250. Hours are not wrapped, and %02d only sets a minimum width, so
        // 360000 s gives 100:00:00.000.
        int hours = (int) seconds / 3600;
        int minutes = ((int) seconds % 3600) / 60;
        int secs = ((int) seconds % 3600) % 60;
        int msecs = (int) ((seconds - (int) seconds) * 1000);

        Charset charset = StringUtils.CHARSET;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", new Object[]{hours, minutes, secs, msecs});
    }
}
