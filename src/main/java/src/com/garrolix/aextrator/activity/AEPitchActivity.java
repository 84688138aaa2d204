/*
 * Pitch and tempo screen for the file path passed in the KSFP extra. MediaLoader probes the file
 * and reports back through onDialogRequested, which checks and stores the probe result, and
 * onWaveformData, which hands the wave to the view and starts looping playback in XgmPlayer. The
 * two seek bars set pitchFactor and tempoFactor. When the user releases one, a filter script is
 * built from a configured format, the first stream's sample rate and both factors, and the player
 * restarts from the start with it. startPitchProcess checks login, feature and score before
 * pausing playback and running the processing task on TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.PitchActionRunnable;
import unnamed.PitchOkClickListener;
import unnamed.PitchDialogClickListener;
import unnamed.PitchCursorCallback;
import unnamed.AudioEditorListener;
import unnamed.AudioPlayerCallback;
import unnamed.ChapterInfo;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.MediaProbeResult;
import unnamed.UiTask;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.SplitTask;
import unnamed.MediaLoader;
import unnamed.AudioKitStorage;

public class AEPitchActivity extends FileActivityBase implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener, AudioEditorListener {

    static {
        // touches the holder so that its class gets initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
    }

    /**
     * Read once, when the class is initialized, not once per activity.
     */
    public static final String pitchScript = AudioKitStorage.getConfigValue("pitch_script_2");

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;

    public WaveView waveView = null;
    public TextView currentTimeText = null;
    public TextView totalTimeText = null;
    public TextView pitchText = null;
    public TextView tempoText = null;
    public AppCompatSeekBar pitchSeekBar = null;
    public AppCompatSeekBar tempoSeekBar = null;
    public View okButton = null;

    public MediaLoader audioTask = null;

    public double durationSeconds = 0;

    public MediaProbeResult audioInfo = null;

    public String filePath = null;

    public XgmPlayer player = null;

    /**
     * Both factors relate to seek bar progress by factor = (50 + progress) / 100, so 1.0 is
     * progress 50, 0.5 is progress 0 and 1.25 is progress 75.
     */
    public double pitchFactor = 1.0;     // 音响因子（音调）
    public double tempoFactor = 1.0;     // 节奏因子（速度）

    /**
     * Checks run in order: login, the pitch_vip feature, then the pitch score, and the first
     * failure shows its prompt and stops. Only after all pass is the progress dialog shown at 0%,
     * playback paused and the work handed to the executor.
     */
    public static void startPitchProcess(AEPitchActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        if (!activity.hasFeatureAuth("pitch_vip")) {
            activity.alertNeedVip();
            return;
        }
        if (activity.scoreNotEnough("pitch_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("pitch_score");
            return;
        }
        FileActivityBase.checkPoint(activity.getApp(), "point_193");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.player.setPaused(true);
        TaskExecutor.execute(new PitchActionRunnable(activity, 3));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on while this window is visible, so the display does not sleep during
        // playback or processing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_pitch);
        initToolbar();
        setTitle(R.string.ydtj);

        // 获取传进来的文件路径
        filePath = getIntent().getStringExtra("KSFP");
        // A missing or empty path closes the screen before any view or player is set up.
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);

        waveView = getView(R.id.av_wave);
        pitchSeekBar = getView(R.id.sb_pitch);
        tempoSeekBar = getView(R.id.sb_tempo);
        currentTimeText = getView(R.id.tv_current_time);
        totalTimeText = getView(R.id.tv_all_time);
        pitchText = getView(R.id.tv_pitch);
        tempoText = getView(R.id.tv_tempo);
        okButton = getView(R.id.btn_ok);
        okButton.setOnClickListener(new PitchOkClickListener(this, 1));

        // The activity receives the player's clock callbacks through this listener.
        player = new XgmPlayer();
        player.listener = this;

        audioTask = new MediaLoader(getApp(), this);

        // Posted, so the task runs on the UI thread after onActivityCreated returns.
        waveView.post(new PitchActionRunnable(this, 6));

        waveView.setOnCursorChangeCallback(new PitchCursorCallback(this));
        pitchSeekBar.setOnSeekBarChangeListener(this);
        tempoSeekBar.setOnSeekBarChangeListener(this);

        // With both factors at 1.0, this puts both bars at progress 50.
        updateLabels();
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Playback paused in onPause resumes here; the null check covers a player that was never
        // created.
        if (player != null) {
            player.resumeIfPaused();
        }
        adContainer.postDelayed(new PitchActionRunnable(this, 4), 2000);
    }

    @Override
    public final void onPause() {
        if (player != null) {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The cleanup task runs on the executor, off the UI thread.
        TaskExecutor.execute(new PitchActionRunnable(this, 5));
        super.onDestroy();
    }

    /**
     * Pushes the factors back into the seek bars and labels. setProgress from code reports
     * fromUser as false, so onProgressChanged does not call back into this method. The value
     * is rounded to the nearest step.
     */
    public final void updateLabels() {
        // Inverse of the mapping in onProgressChanged, e.g. a factor of 1.25 gives 125 - 50 = 75.
        double tf = (pitchFactor * 100 - 50);
        double sf = (tempoFactor * 100 - 50);
        pitchSeekBar.setProgress((int) Math.round(tf));
        tempoSeekBar.setProgress((int) Math.round(sf));
        Charset charset = StringUtils.DEFAULT_CHARSET;
        // Locale.ENGLISH keeps a dot as the decimal separator on any device, e.g. "1.25" rather
        // than "1,25".
        pitchText.setText(String.format(Locale.ENGLISH, "%.2f", pitchFactor));
        tempoText.setText(String.format(Locale.ENGLISH, "%.2f", tempoFactor));
        totalTimeText.post(new PitchActionRunnable(this, 0));
    }

    @Override
    public final void onPlayClock(double timeSeconds, double justRate) {
        // justRate goes straight to the wave cursor, while the time text is updated through a
        // posted task.
        waveView.setCursor((float) justRate);
        currentTimeText.post(new SplitTask(this, timeSeconds, 9));
    }

    @Override
    public final void onPlayStart() {
    }

    @Override
    public final void onPlayEnd() {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The player rewinds to the start, so the new settings are heard from the beginning.
        updateLabels();
        player.seek(0);

        // Until a probe result with at least one audio stream is stored, releasing a bar only
        // changes the labels and no script is applied.
        if (audioInfo == null) {
            return;
        }
        if (audioInfo.audioStreams == null || audioInfo.audioStreams.size() <= 0) {
            return;
        }

        // The first stream's sample rate is passed twice. The configured format must take its
        // arguments in the order rate, pitch, rate, tempo, e.g. "%d %.2f %d %.2f".
        ChapterInfo ss = (ChapterInfo) audioInfo.audioStreams.get(0);
        int start = ss.sampleRate;

        String scriptFormat = AudioKitStorage.getConfigValue("pitch_script_1");

        String script = String.format(Locale.ENGLISH, scriptFormat, start, pitchFactor, start, tempoFactor);
        player.setScript(script);
        player.setPaused(false);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic changes, such as those made by updateLabels.
        if (!fromUser) {
            return;
        }
        if (seekBar == pitchSeekBar) {
            // E.g. progress 25 gives (50 + 25) / 100 = 0.75.
            pitchFactor = (50.0 + progress) / 100.0;
        } else if (seekBar == tempoSeekBar) {
            tempoFactor = (50.0 + progress) / 100.0;
        }
        updateLabels();
    }

    @Override
    public final void onWaveformData(float[] wave) {
        // The wave is handed to the UI thread, while loading and starting the player happen on the
        // calling thread.
        runOnSafeUiThread(new UiTask(3, this, wave));
        boolean loaded = player.load(filePath);
        // Playback starts only after a successful load; a failed load shows an error alert
        // instead.
        if (loaded) {
            player.setLoopCount(-1);
            player.play();
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new PitchDialogClickListener(this,1));
        }
    }

    @Override
    public final void onItemsReceived(ArrayList dbArray) {

    }

    @Override
    public final void onDialogRequested(MediaProbeResult ss) {
        // Rejects a missing result, a low probe score, a duration of zero or less, or no audio
        // streams. The null check comes first, so the other fields are never read on null.
        if (ss == null || ss.lowProbeScore || ss.duration <= 0 || ss.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new PitchDialogClickListener(this, 2));
            return;
        }

        // A true return means the rare-format path has taken over, so nothing more is done here.
        if (tryToDecodeRareFormats(ss, audioTask, new PitchCursorCallback(this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(ss.filename)) {
            return;
        }

        // Stored only after every check passes; onStopTrackingTouch needs audioInfo to build the
        // script.
        this.audioInfo = ss;
        this.durationSeconds = ss.duration;

        totalTimeText.post(new PitchActionRunnable(this, 1));
        waveView.post(new PitchActionRunnable(this, 2));
    }
}
