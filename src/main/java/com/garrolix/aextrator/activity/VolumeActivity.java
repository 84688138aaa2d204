/*
 * Previews an audio file at an adjusted volume; the source path comes from the launching intent,
 * and audio info and wave data arrive through the PlayerCallback methods. An XgmPlayer opened on
 * that path plays the file and reports progress, which moves the wave cursor and the time label.
 * Dragging the seek bar changes volumeLevel, which updateViews mirrors into the bar, the label and
 * the wave height. Releasing the bar formats a filter script with that level and applies it to the
 * player. Ads are scheduled at creation and refreshed on resume, and teardown runs on a background
 * executor.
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
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import lib.common.app.ScriptStore;
import lib.common.app.presenter.AudioPresenter;
import lib.common.app.presenter.impl.AudioCutPresenter;
import lib.common.app.ui.AdRefreshTask;
import lib.common.app.ui.AdShowTask;
import lib.common.app.ui.BaseActivity;
import lib.common.app.ui.CursorChangeListener;
import lib.common.app.ui.FileErrorListener;
import lib.common.app.ui.InfoErrorListener;
import lib.common.app.ui.OkClickListener;
import lib.common.app.ui.ShutdownTask;
import lib.common.app.ui.TimeUpdater;
import lib.common.app.ui.TotalTimeUpdater;
import lib.common.app.ui.WaveCursorUpdater;
import lib.common.app.ui.WaveDataUpdater;
import lib.common.app.ui.WaveInitTask;
import lib.common.app.view.PlayerCallback;
import lib.common.core.android.base.util.Logger;
import lib.common.core.java.util.StringUtils;
import lib.common.core.java.util.TaskExecutor;
import lib.common.media.AudioInfo;

import java.util.List;

public class VolumeActivity extends BaseActivity
        implements
        PlayerCallback,
        SeekBar.OnSeekBarChangeListener,
        XgmPlayer.OnPlayerListener {

    private static final Logger logger = new Logger(VolumeActivity.class.getSimpleName());
    public static final String volumeScript;

    static {
        logger.enabled = Logger.defaultEnabled;
        volumeScript = ScriptStore.get("volume_script_2");
    }

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView totalTimeView = null;
    public TextView volumeView = null;
    public AppCompatSeekBar volumeSeekBar = null;
    public View okButton = null;
    public AudioPresenter helper = null;
    public double duration = 0;
    public String sourcePath = null;
    public XgmPlayer player = null;
    public float[] waveData = null;
    /**
     * Gain factor shared by the seek bar and the filter script; the bar maps 0..100 onto 0..10, so
     * the default 1.0 sits at progress 10.
     */
    public double volumeLevel = 1.0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen awake while the preview plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_volume);
        initToolbar();

        setTitle(R.string.yltj);

        Intent intent = getIntent();
        sourcePath = intent.getStringExtra("KSFP");

        // Without a source path the activity closes before any view is bound, so the view and
        // player fields stay null.
        if (StringUtils.isBlank(sourcePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        volumeSeekBar = getView(R.id.sb_volume);
        currentTimeView = getView(R.id.tv_current_time);
        totalTimeView = getView(R.id.tv_all_time);
        volumeView = getView(R.id.tv_volume);
        okButton = getView(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this));

        player = new XgmPlayer(getApp());
        player.listener = this;
        helper = new AudioCutPresenter(getApp(), this);

        // Posting to the wave view runs the init task only after the view is attached and laid
        // out.
        waveView.post(new WaveInitTask(this));

        waveView.setOnCursorChangeCallback(new CursorChangeListener(this));

        // Google-channel builds show an interstitial at once; other builds show the ad after 30000
        // ms (30 s).
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new AdShowTask(VolumeActivity.this), 30000);
        }

        volumeSeekBar.setOnSeekBarChangeListener(this);

        // Draws the initial state, with no wave data yet, so the placeholder background and
        // progress 10 appear.
        updateViews();
    }

    @Override
    public void onDestroy() {
        // Shutdown is queued on the shared executor rather than run on the UI thread, and it is
        // submitted before the superclass tears the activity down.
        TaskExecutor.executor.submit(new ShutdownTask(this));

        super.onDestroy();
    }

    @Override
    public void onWaveData(float[] waveData) {
        this.waveData = waveData;
        // The view update is routed through the safe UI-thread runner, because wave data is stored
        // here but drawn by the view.
        runOnSafeUiThread(new WaveDataUpdater(this));
        boolean flag1 = player.open(sourcePath);
        // Playback starts only if the file opened; otherwise an error dialog is shown with a
        // listener that handles the dismissal.
        if (flag1) {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new FileErrorListener(this));
        }
    }

    @Override
    public void onFormats(List<Format> formats) {

    }

    @Override
    public void onPlayProgress(double currentTime, double pos) {
        // pos is cast to float for the view, while currentTime is formatted on the UI thread by
        // TimeUpdater.
        waveView.setCursor((float) pos);
        currentTimeView.post(new TimeUpdater(VolumeActivity.this, currentTime));
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPause() {
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onAudioInfo(AudioInfo audioInfo) {
        // 1. 先取回音频信息
        if (null == audioInfo) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new InfoErrorListener(this));
            return;
        }
        duration = audioInfo.duration;

        totalTimeView.post(new TotalTimeUpdater(this));

        waveView.post(new WaveCursorUpdater(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // updateViews calls setProgress, which calls back here with fromUser false, so this guard
        // keeps that from looping.
        if (!fromUser) {
            return;
        }
        // Example: progress 25 gives 25 / 100 * 10 = 2.5.
        volumeLevel = progress / 100d * 10;
        updateViews();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar and label are redrawn once more before the script is built, so they show the
        // final level.
        updateViews();
        // The stored template is formatted with the current level, so each release rebuilds the
        // script from scratch.
        String script1 = StringUtils.format(ScriptStore.get("volume_script_1"), volumeLevel);
        player.setFilterScript(script1);
        fpl.szt(player.handle, false);
        fpl.sk(player.handle, 0.0D);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
        adContainer.postDelayed(new AdRefreshTask(this), 2000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void updateViews() {
        // Inverse of the seek-bar mapping: level 2.5 gives round(2.5 / 10 * 100) = 25.
        int volumeProgress = (int) Math.round(volumeLevel / 10d * 100);
        volumeSeekBar.setProgress(volumeProgress);

        volumeView.setText(getString(R.string.yltzwyldddb, volumeLevel));

        // Clears any earlier background before choosing between a plain color and the placeholder
        // image.
        waveView.setBackground(null);
        // More than one sample is needed to draw a wave; otherwise the placeholder bitmap stands
        // in.
        if (waveData != null && waveData.length > 1) {
            waveView.setBackgroundColor(getResources().getColor(R.color.wave_bg));
        } else {
            waveView.setBackgroundResource(R.mipmap.music_wave);
        }

        // The wave height scales with the level: level 1.0 gives 0.5 and level 10 gives 5.0.
        double mTotalWidth = volumeLevel / 2d;

        waveView.setWaveData(waveData, (float) mTotalWidth);
    }
}
