/*
 * Runs the screen that previews and exports an audio file at a changed volume. A source path from
 * the intent is probed, passes format checks in onDialogRequested, and is then turned into
 * waveform data that onWaveformData stores before it starts looping playback. Moving the seek bar
 * updates the shared volume field, the label and the drawn waveform, and releasing it reloads the
 * preview script with the new volume. Most follow-up work is sent to VolumeTask with an integer
 * action code, either posted to a view, run on the executor, or delayed. startExport checks login,
 * feature access and score in that order before it pauses the preview and starts processing in the
 * background.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertActionListener;
import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.OkClickListener;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TaskProcessor;
import unnamed.TaskToast;
import unnamed.VolumeTask;

/**
 * Receives player clock callbacks, seek bar events and media probe and waveform results, all of
 * which feed the fields below.
 */
public class AEVolumeActivity extends FileActivityBase implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener, AudioEditorListener {
    /**
     * Read once from stored configuration when the class is initialized.
     */
    public static final String scriptName = AudioKitStorage.getConfigValue("volume_script_2");

    public ViewGroup adLayout = null;
    public ViewGroup areaAdLayout = null;
    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView totalTimeView = null;
    public TextView volumeText = null;
    public AppCompatSeekBar volumeSeekBar = null;
    public View okButton = null;

    public TaskProcessor helper = null;
    /**
     * Set from the probe result in onDialogRequested; stays 0 until a file passes the checks
     * there.
     */
    public double duration = 0;
    public String sourcePath = null;
    public XgmPlayer player = null;
    public float[] waveData = null;
    /**
     * Volume factor from 0 to 10, where 1 is the starting value; the seek bar is the only thing in
     * this class that changes it.
     */
    public double volume = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen awake while the preview plays or an export runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_volume);
        initToolbar();
        setTitle(R.string.yltj);

        Intent intent = getIntent();
        sourcePath = intent.getStringExtra("KSFP");
        // Without a source there is nothing to probe, so the screen closes before any views are
        // bound or the player is created.
        if (StringUtils.isEmpty(sourcePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adLayout = getView(R.id.ll_ad);
        areaAdLayout = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        volumeSeekBar = getView(R.id.sb_volume);
        currentTimeView = getView(R.id.tv_current_time);
        totalTimeView = getView(R.id.tv_all_time);
        volumeText = getView(R.id.tv_volume);
        okButton = getView(R.id.btn_ok);

        okButton.setOnClickListener(new OkClickListener(this, 1));

        AEApp app = getApp();
        player = new XgmPlayer();
        // The listener is set before the wave task is posted, so clock callbacks from the later
        // load reach this activity.
        player.listener = this;
        helper = new TaskProcessor(app, this);

        // Posting to the wave view delays parsing until the view is attached and has been laid
        // out.
        waveView.post(new VolumeTask(this, VOLUME_PARSE_WAVE));
        waveView.setOnCursorChangeCallback(helper);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        refreshVolumeUi();
    }

    public void refreshVolumeUi() {
        // Maps volume 0..10 onto seek bar progress 0..100, rounded to the nearest step. For
        // example, volume 2.5 gives progress 25, and the default 1 gives 10.
        int volumePos = (int) Math.round((volume / 10) * 100);
        volumeSeekBar.setProgress(volumePos);
        volumeText.setText(getString(R.string.yltzwyldddb, volume));
        // The background is cleared first so that the color and image branches below always start
        // from the same state.
        waveView.setBackground(null);
        // A color is only used for two or more samples; otherwise a placeholder image stands in
        // for the waveform.
        if (this.waveData != null && this.waveData.length > 1) {
            waveView.setBackgroundColor(getResources().getColor(R.color.wave_bg));
        } else {
            waveView.setBackgroundResource(R.mipmap.ae_music_wave);
        }
        // The wave is drawn at half the volume factor, so the default 1 draws at 0.5 and the
        // maximum 10 draws at 5.
        waveView.buildWavePath(this.waveData, (float) (this.volume / 2));
    }

    public static void startExport(AEVolumeActivity activity) {

        // Export stops at the first check that fails, and each failure shows its own prompt.
        if (activity.app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(activity);
            return;
        }

        if (!activity.hasFeatureAuth("volume_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough("volume_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
            } else {
                activity.alertNeedScore("volume_score");
            }
            return;
        }

        FileActivityBase.checkPoint(activity.getApp(), "point_150");

        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        // Preview playback is paused so it does not keep running while the export is processed on
        // the executor.
        activity.player.setPaused(true);
        TaskExecutor.execute(new VolumeTask(activity, VOLUME_PROCESS));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resumeIfPaused();
        }
        // Ads are set up two seconds after each resume, not once at creation.
        adLayout.postDelayed(new VolumeTask(this, VOLUME_INIT_AD), 2000);
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The stop task runs on the executor so the activity is not held up while it closes.
        TaskExecutor.execute(new VolumeTask(this, VOLUME_STOP_TASK));
        super.onDestroy();
    }

    @Override
    public void onPlayClock(double position, double fraction) {
        waveView.setCursor((float) fraction);
        // The clock position is passed to a posted task so the time label is changed on the UI
        // thread.
        currentTimeView.post(new TaskToast(this, position, 12));
    }

    @Override
    public void onItemsReceived(ArrayList audioFileSources) {
        // ignore
    }

    @Override
    public void onPlayEnd() {
        // ignore
    }

    @Override
    public void onPlayStart() {
        // ignore
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as the setProgress in refreshVolumeUi, are skipped here, so
        // that update does not loop back into this method.
        if (!fromUser) {
            return;
        }
        // Progress 0..100 maps back to volume 0..10; for example, progress 37 gives volume 3.7.
        volume = (progress / 100.0) * 10;
        refreshVolumeUi();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        refreshVolumeUi();
        String scriptFormat = AudioKitStorage.getConfigValue("volume_script_1");
        // Locale.ENGLISH keeps a dot as the decimal separator, so volume 3.7 is always written as
        // 3.7 and never as 3,7.
        String script = String.format(Locale.ENGLISH, scriptFormat, volume);
        player.setScript(script);
        player.setPaused(false);
        // After each change the preview plays again from the start so the new volume can be heard
        // from the beginning.
        player.seek(0);
    }

    @Override
    public void onWaveformData(float[] waveData) {
        this.waveData = waveData;
        // The waveform is drawn on the UI thread, while the load and play calls below run on the
        // thread that delivered the data.
        runOnSafeUiThread(new VolumeTask(this, VOLUME_REFRESH_WAVE_VIEW));
        boolean loadResult = player.load(sourcePath);
        if (loadResult) {
            player.setLoopCount(-1);
            player.play();
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new AlertActionListener(this, TYPE_ALERT_MEDIA_OPEN));
        }
    }

    @Override
    public void onDialogRequested(MediaProbeResult mediaInfo) {
        // Files with no result, a low probe score, a duration of zero or less, or no audio stream
        // are rejected with one error alert.
        if (mediaInfo == null || mediaInfo.lowProbeScore || mediaInfo.duration <= 0 || mediaInfo.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertActionListener(this, TYPE_ALERT_MEDIA_CRASH));
            return;
        }

        // If the rare-format path takes over, it reports back through the helper, so nothing
        // further happens here.
        boolean processed = tryToDecodeRareFormats(mediaInfo, helper, helper);
        if (processed) {
            return;
        }

        // The file name check can also stop the flow, after the rare-format path has had its
        // chance.
        if (fileNameNotLegalAndAlert(mediaInfo.filename)) {
            return;
        }

        // Duration is stored before the posted tasks run, because they show it and prepare the
        // waveform from this file.
        this.duration = mediaInfo.duration;
        totalTimeView.post(new VolumeTask(this, VOLUME_REFRESH_DURATION));
        waveView.post(new VolumeTask(this, VOLUME_PREPARE_WAVE_DATA));
    }

    /**
     * Action codes given to VolumeTask; each code picks one step, so every value here has to stay
     * distinct.
     */
    private static final int VOLUME_INIT_AD = 3;
    private static final int VOLUME_STOP_TASK = 5;
    private static final int VOLUME_PARSE_WAVE = 4;
    private static final int VOLUME_PREPARE_WAVE_DATA = 0;
    private static final int VOLUME_REFRESH_DURATION = 7;
    private static final int VOLUME_PROCESS = 1;
    private static final int VOLUME_REFRESH_WAVE_VIEW = 2;

    /**
     * Tell AlertActionListener which alert was dismissed: a failed open or an unsupported file.
     */
    private static final int TYPE_ALERT_MEDIA_OPEN = 1;
    private static final int TYPE_ALERT_MEDIA_CRASH = 2;
}
