/*
 * Lets the user change the pitch and tempo of one audio file while it plays. The path comes from
 * the "KSFP" intent extra, and onActivityCreated wires the views and creates an XgmPlayer and an
 * AudioCutPresenter. The PlayerCallback methods receive the audio info (onAudioLoaded) and the
 * wave data (onWaveData), and onWaveData also opens the file in the player. The two seek bars
 * write pitchValue and tempoValue, and updateValues mirrors those values back into the bars and
 * labels. Only when a bar is released does onStopTrackingTouch format a script from the values and
 * hand it to the player, while small runnable classes carry the posted UI work and the delayed ad
 * steps.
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
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import lib.core.app.ScriptStore;
import lib.core.app.activity.BaseActivity;
import lib.core.app.activity.PitchAdDelayRunnable;
import lib.core.app.activity.PitchAllTimeRunnable;
import lib.core.app.activity.PitchCursorCallback;
import lib.core.app.activity.PitchCursorRunnable;
import lib.core.app.activity.PitchDestroyRunnable;
import lib.core.app.activity.PitchInitWaveRunnable;
import lib.core.app.activity.PitchLoadErrorRunnable;
import lib.core.app.activity.PitchOkClickListener;
import lib.core.app.activity.PitchRefreshRunnable;
import lib.core.app.activity.PitchResumeRunnable;
import lib.core.app.activity.PitchRetryRunnable;
import lib.core.app.activity.PitchTimeUpdateRunnable;
import lib.core.app.activity.PitchWaveRunnable;
import lib.core.app.presenter.AudioPresenter;
import lib.core.app.presenter.impl.AudioCutPresenter;
import lib.core.app.view.PlayerCallback;
import lib.core.common.android.base.util.Logger;
import lib.core.common.lang.util.StringUtils;
import lib.core.common.lang.util.TaskExecutor;
import lib.core.media.AudioInfo;

import java.util.List;

public class PitchActivity extends BaseActivity implements PlayerCallback, SeekBar.OnSeekBarChangeListener, XgmPlayer.Callback {

    /**
     * Script template read from ScriptStore under "pitch_script_2" once, when the class is
     * initialised, and shared by every instance as a constant.
     */
    public static final String pitchScript;
    static {
        boolean debugEnabled = Logger.debugEnabled;
        new Logger(PitchActivity.class.getSimpleName()).enabled = debugEnabled;
        pitchScript = ScriptStore.getScript("pitch_script_2");
    }

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;

    public WaveView waveView = null;

    public TextView currentTimeView = null;

    public TextView allTimeView = null;

    public TextView pitchLabel = null;

    public TextView tempoLabel = null;

    public AppCompatSeekBar pitchSeekBar = null;

    public AppCompatSeekBar tempoSeekBar = null;

    public View okButton = null;

    public AudioPresenter processor = null;

    /**
     * Copied from AudioInfo in onAudioLoaded and stays 0 until then.
     */
    public double duration = 0;

    /**
     * Stays null until onAudioLoaded receives non-null info, and onStopTrackingTouch checks it to
     * skip applying values before the audio is known.
     */
    public AudioInfo audioInfo = null;

    public String filePath = null;

    public XgmPlayer player = null;

    /**
     * This ratio is shown with two decimals, and 1.0 is the neutral value, matching seek progress
     * 50 through (progress + 50) / 100.
     */
    public double pitchValue = 1.0D;

    /**
     * Uses the same mapping and default as pitchValue, driven by tempoSeekBar.
     */
    public double tempoValue = 1.0D;

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onWaveData(float[] data) {
        // Drawing the wave is handed to the UI thread first, and player setup below continues on
        // the calling thread.
        runOnSafeUiThread(new PitchWaveRunnable(this, data));

        boolean loaded = player.open(filePath);
        // If the player cannot open the file, playback is not started and an alert offers a retry
        // through PitchRetryRunnable.
        if (loaded) {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new PitchRetryRunnable(this));
        }
    }

    @Override
    public void onAudioLoaded(AudioInfo ai) {
        // Null info means loading failed, so an alert with PitchLoadErrorRunnable is shown and the
        // fields stay unset, leaving later seek-bar releases with nothing to apply.
        if (ai == null) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new PitchLoadErrorRunnable(this));
            return;
        }
        this.audioInfo = ai;
        this.duration = ai.duration;
        // These view updates are posted to the views' own queues, so they run on the UI thread
        // after duration has been stored.
        allTimeView.post(new PitchAllTimeRunnable(this));
        waveView.post(new PitchCursorRunnable(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_pitch);

        initToolbar();
        setTitle(R.string.ydtj);
        // A blank path ends the activity before any view or the player is set up, leaving those
        // fields null.
        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isBlank(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }
        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        pitchSeekBar = getView(R.id.sb_pitch);
        tempoSeekBar = getView(R.id.sb_tempo);
        currentTimeView = getView(R.id.tv_current_time);
        allTimeView = getView(R.id.tv_all_time);
        pitchLabel = getView(R.id.tv_pitch);
        tempoLabel = getView(R.id.tv_tempo);
        okButton = getView(R.id.btn_ok);

        okButton.setOnClickListener(new PitchOkClickListener(this));

        // The activity becomes the player's callback before the presenter is created, so player
        // events reach this class.
        player = new XgmPlayer(getApp());
        player.callback = this;
        processor = new AudioCutPresenter(getApp(), this);
        waveView.post(new PitchInitWaveRunnable(this));
        waveView.setOnCursorChangeCallback(new PitchCursorCallback(this));
        // Google-channel builds show an interstitial at once, and other builds run
        // PitchAdDelayRunnable after 30 000 ms.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new PitchAdDelayRunnable(this), 30 * 1000L);
        }

        // Listeners are attached before updateValues runs, so its setProgress calls arrive with
        // fromUser false and onProgressChanged ignores them.
        pitchSeekBar.setOnSeekBarChangeListener(this);
        tempoSeekBar.setOnSeekBarChangeListener(this);
        updateValues();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // player is null when onActivityCreated returned early on a blank path.
        if (player != null) {
            player.resume();
        }
        // PitchResumeRunnable runs 2000 ms after each resume.
        adContainer.postDelayed(new PitchResumeRunnable(this), 2000L);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Playback is paused before the base class handles onPause.
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown is queued on the shared TaskExecutor so it runs off the UI thread, and it is
        // submitted before the base class destroys the activity.
        TaskExecutor.executor.submit(new PitchDestroyRunnable(this));
        super.onDestroy();
    }

    @Override
    public void onPlayProgress(double currentTime, double fraction) {
        // The cursor is set directly from this callback, while the time text is posted to the text
        // view's queue.
        waveView.setCursor((float) fraction);
        currentTimeView.post(new PitchTimeUpdateRunnable(this, currentTime));
    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as those in updateValues, report fromUser false,
        // and skipping them keeps the stored values from being rewritten in a loop.
        if (!fromUser) return;
        if (seekBar == pitchSeekBar) {
            // The value is progress plus 50, divided by 100, so progress 75 gives 1.25 and
            // progress 0 gives 0.5.
            this.pitchValue = (progress + 50) / 100D;
        } else if (seekBar == tempoSeekBar) {
            this.tempoValue = (progress + 50) / 100D;
        }
        updateValues();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The stored values change while the bar is dragged, but the player only receives them
        // here, on release.
        updateValues();
        if (audioInfo == null) return;
        fpl.sk(player.handle, 0);
        // Needs audioInfo with at least one stream, so nothing is applied until
        // onAudioLoaded has stored the info.
        int segmentCount = audioInfo.streams.get(0).segmentCount;
        // The template takes segmentCount before each value, so a count of 1 with pitch 1.25 and
        // tempo 1.0 passes 1, 1.25, 1, 1.0.
        String pitchScriptStr = StringUtils.format(
                ScriptStore.getScript("pitch_script_1"),
                segmentCount, pitchValue,
                segmentCount, tempoValue);

        player.applyScript(pitchScriptStr);
        fpl.szt(player.handle, false);
    }

    public final void updateValues() {
        // This is the inverse of the mapping in onProgressChanged: 1.25 * 100 - 50 gives 75. The
        // result is rounded to the nearest step.
        int p = (int) Math.round(pitchValue * 100D - 50D);
        int t = (int) Math.round(tempoValue * 100D - 50D);

        pitchSeekBar.setProgress(p);
        tempoSeekBar.setProgress(t);

        pitchLabel.setText(StringUtils.format("%.2f", pitchValue));
        tempoLabel.setText(StringUtils.format("%.2f", tempoValue));

        // PitchRefreshRunnable is posted on every call, including the first one from
        // onActivityCreated.
        allTimeView.post(new PitchRefreshRunnable(this));
    }

}
