/*
 * Runs an audio fade screen where a fade start and a fade length are set, played and exported as a
 * new file. onActivityCreated reads the "KSFP" path, wires the two time rows and the OK button,
 * and starts loading. onDialogRequested keeps the probe and its duration. executeScript and
 * exportFadedAudio both format the path, 0.0, fadeStartSeconds, durationSeconds minus
 * fadeLengthSeconds and fadeLengthSeconds into config templates: one for playback, and one with an
 * extra output path for writing a file. startFade validates the range and gates, locks the time
 * rows and queues a ToastTask; exportFadedAudio copies the result to a named file, records it and
 * unlocks the rows.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityHolder3;
import unnamed.AudioClip;
import unnamed.AudioFadeClickListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.DecodeCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FadeAlertListener;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.MultiTypeHolder;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.ToastTask;

/**
 * 音频淡入淡出
 */
public class AEAudioFadeActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback {

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public TextView startTimeView = null;
    public TextView endTimeView = null;
    public View startTimeRow = null, endTimeRow = null;
    public View okButton = null;

    public ActivityHolder3 fileLoader = null;

    /**
     * Taken from the probe in onDialogRequested and 0 until then, so startFade rejects any range
     * whose start plus length is positive before a probe arrives.
     */
    public double durationSeconds = 0.0;
    public MediaProbeResult audioInfo = null;
    public String filePath = null;

    /**
     * Surface size from onSurfaceViewSizeChanged; executeScript and updateDisplayRect skip their
     * work while either is 0.
     */
    public int viewWidth = 0, viewHeight = 0;
    public final RectF displayRect = new RectF(0, 0, 0, 0);

    /**
     * Fade start and length in seconds, both 0 at first; startFade requires start >= 0 and start +
     * length no greater than durationSeconds.
     */
    public double fadeStartSeconds = 0.0;
    public double fadeLengthSeconds = 0.0;

    static {
        // 引用异常处理器以确保其已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    /**
     * Read once when the class is initialized, unlike the "fade_script_3" template, which
     * executeScript reads on every call.
     */
    public static final String fadeScriptTemplate = AudioKitStorage.getConfigValue("fade_script_2");

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        viewHeight = height;
        viewWidth = width;

        runOnSafeUiThread(new ToastTask(this, 1));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //加载布局
        setContentView(R.layout.ae_activity_audio_fade);

        super.onActivityCreated(savedInstanceState);

        initToolbar();

        setTitle(R.string.drdc);

        //检查文件路径
        filePath = getIntent().getStringExtra("KSFP");
        // Only a null or blank path is rejected here, and the activity finishes before any view is
        // looked up.
        if (StringUtils.isBlank(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        startTimeView = getView(R.id.tv_kssj);
        endTimeView = getView(R.id.tv_jssj);
        startTimeRow = getView(R.id.ll_kssj);
        endTimeRow = getView(R.id.ll_jssj);
        okButton = getView(R.id.btn_ok);

        startTimeRow.setOnClickListener(new AudioFadeClickListener(this, 1));
        endTimeRow.setOnClickListener(new AudioFadeClickListener(this, 2));
        okButton.setOnClickListener(new AudioFadeClickListener(this, 3));

        fileLoader = new ActivityHolder3(this.getApp(), this);

        //開始加载文件
        fileLoader.loadFile(filePath);

        // Shows the initial 0 values for start and length.
        updateTimeLabels();
    }

    @Override
    public final void onResume() {
        super.onResume();

        adContainer.postDelayed(new ToastTask(this, 0), 2000);
    }

    @Override
    public final void onDialogRequested(MediaProbeResult m) {
        // A null or low-score probe, a non-positive duration or no audio streams ends in an error
        // dialog.
        if (m == null || m.lowProbeScore || m.duration <= 0 || m.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new FadeAlertListener(this, 1));
            return;
        }

        // Stops when tryToDecodeRareFormats or fileNameNotLegalAndAlert returns true.
        if (tryToDecodeRareFormats(m, fileLoader, new DecodeCallback(5, this)) || fileNameNotLegalAndAlert(m.filename)) {
            return;
        }

        audioInfo = m;
        durationSeconds = m.duration;

        runOnSafeUiThread(new ToastTask(this, 4));
    }

    /**
     * Content equals view, so p is 1 and displayRect covers the whole surface: a 720x400 view
     * gives (0, 0, 720, 400).
     */
    public final void updateDisplayRect() {
        MediaProbeResult info = audioInfo;
        if (info == null || info.duration <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        //以视图尺寸作为内容尺寸
        double contentWidth = viewWidth;
        double contentHeight = viewHeight;
        double p = Math.min(viewWidth * 1.0 / contentWidth, viewHeight * 1.0 / contentHeight);
        int rectWidth = (int) (contentWidth * p);
        int rectHeight = (int) (contentHeight * p);
        int rectLeft = (viewWidth - rectWidth) / 2;
        int rectTop = (viewHeight - rectHeight) / 2;

        displayRect.set(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight);
    }

    @Override
    public final void executeScript() {
        if (audioInfo == null || viewWidth <= 0 || viewHeight <= 0 || isFinished) {
            return;
        }

        String scriptTemplate = AudioKitStorage.getConfigValue("fade_script_3");
        // The fourth value is the point fadeLengthSeconds before the end. For a 60 s file with
        // start 3 and length 5, the values are path, 0.0, 3.0, 55.0 and 5.0.
        String subScript = String.format(Locale.ENGLISH, scriptTemplate, new Object[]{filePath, 0.0d, fadeStartSeconds, durationSeconds - fadeLengthSeconds, fadeLengthSeconds});

        NativeMediaExecutor.play(ScriptUtils.wrapScript(subScript), this);
    }

    @Override
    public final void onWaveformData(float[] audioBuffer) {
    }

    @Override
    public final void onItemsReceived(ArrayList list) {
    }

    /**
     * The start row shows fadeStartSeconds and the end row shows fadeLengthSeconds, each formatted
     * through its own string resource.
     */
    public final void updateTimeLabels() {
        startTimeView.setText(getString(R.string.dr, fadeStartSeconds));
        endTimeView.setText(getString(R.string.dc, fadeLengthSeconds));
    }

    public static void startFade(AEAudioFadeActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(activity);
            return;
        }

        // Rejects a negative start or a range running past the end: a 60 s file with start 50 and
        // length 12 gives 62 > 60, and only a snackbar is shown.
        if (activity.fadeStartSeconds < 0 || (activity.fadeStartSeconds + activity.fadeLengthSeconds) > activity.durationSeconds) {
            activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
            return;
        }

        if (!activity.hasFeatureAuth("fade_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough("fade_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
            } else {
                activity.alertNeedScore("fade_score");
            }
            return;
        }

        activity.checkPoint(activity.getApp(), "point_147");

        // The time rows stay disabled while the export runs; exportFadedAudio turns them back on
        // on both the success and the failure path.
        activity.startTimeRow.setEnabled(false);
        activity.endTimeRow.setEnabled(false);

        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.togglePlayback();
        TaskExecutor.execute(new ToastTask(activity, 3));
    }

    public static void exportFadedAudio(AEAudioFadeActivity activity) {
        // Renders the export template with a working output path and runs it through
        // executeChecked, with the command passed through encryptCmd and a MultiTypeHolder(2,
        // activity) callback.
        File audioFile = new File(activity.filePath);
        File outputFile = AudioKitStorage.buildOutputFile(activity.getApp(), null, audioFile, null);
        File targetFile = null;

        String scriptTemplate = fadeScriptTemplate;
        String script = String.format(Locale.ENGLISH, scriptTemplate, new Object[]{activity.filePath, 0.0d, activity.fadeStartSeconds, (activity.durationSeconds - activity.fadeLengthSeconds), activity.fadeLengthSeconds, outputFile.getAbsolutePath()});
        boolean result = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(script), new MultiTypeHolder(2, activity), true, true);
        if (result) {
            // The kept copy is named from the source file name and the drdc title with spaces
            // replaced by underscores, joined with "_".
            targetFile = StringUtil.buildName("_", activity.app.getString(R.string.drdc).replace(" ", "_"), activity.getApp(), audioFile.getName(), null);

            result = FileUtils.copyFile(outputFile, targetFile);

            // A failed copy deletes both the working output and any partial target, and result
            // stays false so the failure alert below is shown.
            if (!result) {
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                if (targetFile.exists()) {
                    targetFile.delete();
                }
            }
        }

        if (result) {
            checkPoint(activity.getApp(), "point_148");

            // A successful export is recorded as an AudioClip of type 3 holding the target file
            // and the current time.
            AudioClip clip = new AudioClip();
            clip.type = 3;
            clip.file = targetFile;
            clip.timestamp = System.currentTimeMillis();
            activity.fileLoader.addAudio(clip);

            activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new AudioFadeClickListener(activity, 0));
            activity.asyncDeductFeatureScore("fade_score", activity.getString(R.string.drdc));
        } else {
            activity.alert(R.string.ts, R.string.clsb, R.string.qd, new FadeAlertListener(activity, 0));
            checkPoint(activity.getApp(), "point_149");
        }

        // The working output is deleted in every case, since only the copied target is kept.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        // The dialog is hidden and the time rows take changes again on both the success and failure paths.
        activity.hideProgressDialog();
        // Re-enabling touches views, so it goes through runOnSafeUiThread.
        activity.runOnSafeUiThread(() -> {
            activity.startTimeRow.setEnabled(true);
            activity.endTimeRow.setEnabled(true);
        });
    }
}
