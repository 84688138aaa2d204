/*
 * Splits one audio file into pieces of a set length or a set count. onActivityCreated binds the
 * views, attaches listeners to the mode radio group, the two input fields and the OK button, and
 * starts taskManager on the path from the "KSFP" intent extra. onDialogRequested later checks the
 * probe result and, if it passes, stores it in audioInfo; updateSplitHint, updateCropRect,
 * executeScript and splitAudio all do nothing useful until then. splitAudio validates the inputs
 * and hands a per-piece length to a SplitTask on TaskExecutor. splitSegment runs one
 * config-provided script, copies the output into an export file and submits it to taskManager as
 * an AudioClip.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityHolder3;
import unnamed.AudioClip;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.CheckedChangeListener;
import unnamed.ClickListener;
import unnamed.DecodeCallback;
import unnamed.DialogCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.ResultCallback3;
import unnamed.ScriptUtils;
import unnamed.SegmentTextWatcher;
import unnamed.SplitTask;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UiTask2;

public class AEAudioSegmentationActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback {
    public static final int DEFAULT_STATE;
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;

    /**
     * 分段提示
     */
    public TextView splitInfo = null;
    /**
     * 分段类型
     */
    public RadioGroup splitTypeGroup = null;
    /**
     * 时长模式布局
     */
    public View durationLayout = null;
    /**
     * 数量模式布局
     */
    public View countLayout = null;
    /**
     * 时长
     */
    public EditText secondsEdit = null;
    /**
     * 数量
     */
    public EditText fileCountEdit = null;
    /**
     * 确定按钮
     */
    public View okButton = null;

    /**
     * Created in onActivityCreated with this activity and given filePath through init. It is
     * passed to tryToDecodeRareFormats and receives each exported AudioClip from splitSegment.
     */
    public ActivityHolder3 taskManager = null;

    /**
     * Stays null until onDialogRequested accepts a probe result. Every method that reads it checks
     * for null first, so the hint stays empty and splitting returns early until then.
     */
    public MediaProbeResult audioInfo = null;
    public String filePath = null;
    /**
     * Last size reported by onSurfaceViewSizeChanged. executeScript and updateCropRect do nothing
     * while either value is zero or less.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * updateCropRect overwrites this instance in place rather than replacing it, so any holder of
     * this reference sees the new bounds.
     */
    public final RectF cropRect = new RectF(0, 0, 0, 0);

    static {
        DEFAULT_STATE = 0;
        // 读取以确保全局异常处理器已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_segmentation);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.ypfd);

        // The path comes only from the "KSFP" extra. With no path the screen shows a toast and
        // closes before any view is looked up, so the view fields remain null.
        Intent intent = getIntent();
        filePath = intent.getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }
        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        splitTypeGroup = getView(R.id.rg_split_type);
        durationLayout = getView(R.id.rl_type_duration);
        countLayout = getView(R.id.rl_type_count);
        secondsEdit = getView(R.id.et_seconds);
        fileCountEdit = getView(R.id.et_file_count);
        splitInfo = getView(R.id.tv_split);
        okButton = getView(R.id.btn_ok);

        splitTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(2, this));

        // Sets the starting visibility directly for duration mode, because the checked-change
        // listener set above runs only when the checked button later changes.
        updateSplitType(R.id.rb_duration);

        // 为片段数量输入框添加监听器
        fileCountEdit.addTextChangedListener(new SegmentTextWatcher(this, 0));
        // 为时长输入框添加监听器
        secondsEdit.addTextChangedListener(new SegmentTextWatcher(this, 1));

        // 为确定按钮添加点击监听器
        okButton.setOnClickListener(new ClickListener(this, 0));

        // The task manager is created only after every listener is attached. The hint update that
        // follows shows text only once audioInfo has been set.
        taskManager = new ActivityHolder3(getApp(), this);
        taskManager.init(filePath);

        // 更新分段提示
        updateSplitHint();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posts UiTask2 in mode 1 on adContainer, to run 2000 ms after each resume.
        adContainer.postDelayed(new UiTask2(this, 1), 2000);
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
    public final ViewGroup getPlayerViewGroup() {
        return getView(R.id.fl_players);
    }

    @Override
    public final void onDialogRequested(MediaProbeResult audioInfo) {
        // A missing result, a low probe score, a duration of zero or less, or no audio stream each
        // end in an error alert whose confirm is handled by DialogCallback in mode 3.
        if (audioInfo == null || audioInfo.lowProbeScore || audioInfo.duration <= 0 || audioInfo.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new DialogCallback(3, this));
            return;
        }

        // A true result from tryToDecodeRareFormats ends handling here and leaves audioInfo unset.
        // DecodeCallback in mode 9 is handed to it.
        if (tryToDecodeRareFormats(audioInfo, taskManager, new DecodeCallback(9, this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(audioInfo.filename)) {
            return;
        }

        // Stored only after every check passes, so a rejected file never becomes the split source.
        // The UI work is then posted as UiTask2 mode 3.
        this.audioInfo = audioInfo;

        runOnSafeUiThread(new UiTask2(this, 3));
    }

    @Override
    public final void onWaveformData(float[] amps) {

    }

    @Override
    public final void onItemsReceived(ArrayList items) {

    }

    @Override
    public final void executeScript() {
        // Playback needs an accepted file, a surface with positive size and an activity that is
        // not finishing. Otherwise the call is ignored.
        if (audioInfo == null || surfaceWidth <= 0 || surfaceHeight <= 0 || isFinished) {
            return;
        }

        // The config string is a format pattern filled with filePath as its only argument.
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        String str1 = AudioKitStorage.getConfigValue("play_script_2");
        str1 = String.format(Locale.ENGLISH, str1, filePath);
        str1 = ScriptUtils.formatScript(str1);

        NativeMediaExecutor.play(str1, this);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        // Both sizes are stored before UiTask2 mode 0 is posted, so that UI work sees the new
        // dimensions.
        this.surfaceHeight = height;
        this.surfaceWidth = width;
        this.runOnSafeUiThread(new UiTask2(this, 0));
    }

    // 按显示区域等比缩放并居中，计算绘制区域
    public final void updateCropRect() {
        // Content size is taken from the surface itself, so scale is 1 and the rect covers the
        // whole surface. For example, a 1080 x 600 surface gives left 0, top 0, right 1080 and
        // bottom 600. Nothing changes while no file is accepted or the surface has no size.
        if (audioInfo != null && !(audioInfo.duration <= 0) && surfaceWidth > 0 && surfaceHeight > 0) {
            double contentWidth = surfaceWidth;
            double contentHeight = surfaceHeight;
            double scale = Math.min(surfaceWidth * 1.0 / contentWidth, surfaceHeight * 1.0 / contentHeight);
            int width = (int) (contentWidth * scale);
            int height = (int) (contentHeight * scale);
            int left = (surfaceWidth - width) / 2;
            int top = (surfaceHeight - height) / 2;
            cropRect.set(left, top, left + width, top + height);
        }
    }

    // 更新分段提示
    public final void updateSplitHint() {
        // Both fields are parsed on every call, but only the one for the checked mode is used.
        // Null means the field is empty or unparsable.
        Double seconds = readDouble(secondsEdit);
        Integer fileCount = readInt(fileCountEdit);

        if (splitTypeGroup.getCheckedRadioButtonId() == R.id.rb_duration) {
            if (seconds != null && seconds > 0.1 && audioInfo != null) {
                // Duration mode rounds the piece count up, so a shorter last piece still counts:
                // 95 s in 30 s pieces gives ceil(3.17) = 4.
                int fileCount2 = (int) Math.ceil(audioInfo.duration / seconds);
                splitInfo.setText(getString(R.string.yjfgwwgyp, fileCount2));
            } else {
                splitInfo.setText(null);
            }
        } else if (splitTypeGroup.getCheckedRadioButtonId() == R.id.rb_count) {
            if (fileCount == null || fileCount <= 1 || audioInfo == null) {
                splitInfo.setText(null);
            } else {
                // Count mode divides evenly: 95 s into 4 pieces gives 23.75 s each.
                double seconds2 = audioInfo.duration / fileCount;
                splitInfo.setText(getString(R.string.mgypyjdss, seconds2));
            }
        }
    }

    /**
     * Trims the text, then returns null for an empty string or one that Double.parseDouble
     * rejects, printing the stack trace instead of throwing. For example, " 2.5 " gives 2.5 and
     * "abc" gives null.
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
     * Works the same way as readDouble but uses Integer.parseInt, so a decimal such as "2.5" gives
     * null rather than 2.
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
     * seconds reach the task unchanged. In count mode they are replaced by the duration divided by
     * the count.
     */
    public static void splitAudio(AEAudioSegmentationActivity activity) {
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
            // Each piece must last at least 0.1 s, which caps the count: a 1.0 s file allows at
            // most floor(10.0) = 10 pieces.
            int mfc = (int) Math.floor(activity.audioInfo.duration / 0.1);
            if (fileCount > mfc) {
                activity.alert(activity.getString(R.string.ts),
                        activity.getString(R.string.fgypgsbndylg, mfc), activity.getString(R.string.qd));
                return;
            }
            // Converts the count into a per-piece length: 95 s into 4 pieces gives 23.75 s, which
            // is passed on as seconds.
            seconds = activity.audioInfo.duration / fileCount;
        }

        // The progress text starts at 0 and togglePlayback is called before the split task starts
        // on TaskExecutor with the per-piece seconds and mode 2.
        activity.showProgressDialog(activity.getString(R.string.zzfgdjgyp, 0));
        activity.togglePlayback();

        TaskExecutor.execute(new SplitTask(activity, seconds, 2));
    }

    public final boolean splitSegment(File tempOutputFile, File tempAudioFile, double seconds, double duration, String taskId) {
        // Marks point_198 on entry. point_199 follows a valid export and point_200 follows any
        // failure.
        FileActivityBase.checkPoint(getApp(), "point_198");

        // The config pattern is filled, in order, with the output path, the two times formatted by
        // formatTime, and the temp audio path. The command then passes through encryptCmd before
        // it is executed.
        String str1 = AudioKitStorage.getConfigValue("audio_split_script_1");
        str1 = String.format(Locale.ENGLISH, str1, tempOutputFile.getAbsolutePath(),
                formatTime(seconds), formatTime(duration), tempAudioFile.getAbsolutePath());
        str1 = FileActivityBase.encryptCmd(str1);

        boolean result = NativeMediaExecutor.executeChecked(str1, new ResultCallback3(28), true, true);

        File localFile = null;
        if (result) {
            // The export name is built from the temp file name with "_" plus taskId as the suffix.
            // If copying fails, both the temp file and the partial export are deleted.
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

        // Only a successful copy that yields a valid file is submitted to taskManager, as an
        // AudioClip of type 12 stamped with the current time. The same condition is returned so
        // the caller can tell success from failure.
        if (result && FileUtils.isValidFile(localFile)) {
            FileActivityBase.checkPoint(getApp(), "point_199");

            AudioClip audioClip = new AudioClip();
            audioClip.type = 12;
            audioClip.file = localFile;
            audioClip.timestamp = System.currentTimeMillis();
            taskManager.submit(audioClip);
        } else {
            FileActivityBase.checkPoint(getApp(), "point_200");
        }

        return result && FileUtils.isValidFile(localFile);
    }

    public static String formatTime(double seconds) {
        // The int cast binds before the division, so the whole seconds fill the hour, minute and
        // second fields and the fraction becomes truncated milliseconds. For example, 3725.5 gives
        // 01:02:05.500.
        int hours = (int) seconds / 3600;
        int minutes = ((int) seconds % 3600) / 60;
        int secs = ((int) seconds % 3600) % 60;
        int msecs = (int) ((seconds - (int) seconds) * 1000);

        Charset charset = StringUtils.CHARSET;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", new Object[]{hours, minutes, secs, msecs});
    }
}
