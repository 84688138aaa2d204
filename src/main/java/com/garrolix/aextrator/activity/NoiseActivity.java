/*
 * Runs a noise-reduction screen for one audio file whose path arrives in the intent; without a
 * path it shows an error toast and closes. It passes itself to an AudioCutPresenter and handles
 * the onAudioInfo and onWaveData callbacks. Audio info fills the duration labels; wave data fills
 * the WaveView, after which the XgmPlayer opens the file and starts playing. The gain seek bar and
 * the noise-type radio group feed applyNoise, which fills a script template into a filter string
 * and sets it on the player. Playback pauses and resumes with the activity, and release work is
 * submitted to a background executor on destroy.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import internal.modules.app.ScriptStore;
import internal.modules.app.presenter.AudioPresenter;
import internal.modules.app.presenter.impl.AudioCutPresenter;
import internal.modules.app.ui.BaseActivity;
import internal.modules.app.ui.NoiseAfterWaveRunnable;
import internal.modules.app.ui.NoiseCursorChangeCallback;
import internal.modules.app.ui.NoiseDelayedAdRunnable;
import internal.modules.app.ui.NoiseInfoErrorListener;
import internal.modules.app.ui.NoiseInitWaveRunnable;
import internal.modules.app.ui.NoiseOkClickListener;
import internal.modules.app.ui.NoiseOpenErrorListener;
import internal.modules.app.ui.NoiseReleaseRunnable;
import internal.modules.app.ui.NoiseResumeAdRunnable;
import internal.modules.app.ui.NoiseSetWaveRunnable;
import internal.modules.app.ui.NoiseShowDurationRunnable;
import internal.modules.app.ui.NoiseShowTimeRunnable;
import internal.modules.app.ui.NoiseTypeChangeListener;
import internal.modules.app.ui.NoiseWaveDurationRunnable;
import internal.modules.app.view.PlayerCallback;
import internal.modules.lib.common.base.log.Logger;
import internal.modules.lib.tools.util.StringUtils;
import internal.modules.lib.tools.util.TaskExecutor;
import internal.modules.media.AudioInfo;

import java.util.List;

public class NoiseActivity extends BaseActivity implements PlayerCallback, SeekBar.OnSeekBarChangeListener, XgmPlayer.PlayListener {
    // 去噪脚本
    public static final String noiseScript;

    public ViewGroup adLayout = null;
    public ViewGroup areaAdLayout = null;

    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;

    public TextView dbView = null;
    public RadioGroup noiseTypeGroup = null;
    public AppCompatSeekBar dbSeekBar = null;
    public View okButton = null;

    public AudioPresenter noiseProcessor = null;

    /**
     * Track length in seconds from onAudioInfo; it stays 0 until that arrives.
     */
    public double durationSeconds = 0;

    public String inputPath = null;

    public XgmPlayer player = null;
    /**
     * Gain value passed into the filter template. Seek bar progress p maps to (p + 1) / 100, so
     * the starting value 12 corresponds to progress 1199.
     */
    public double dbGain = 12;

    static {
        new Logger(NoiseActivity.class.getSimpleName()).enabled = Logger.globalEnabled;
        // Loaded once when the class initializes and shared by all instances.
        noiseScript = ScriptStore.getScript("noise_script_2");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_noise);

        initToolbar();
        setTitle(R.string.ypjz);

        inputPath = getIntent().getStringExtra("KSFP");

        // An empty or missing path ends the screen before any view or player is set up.
        if (StringUtils.isEmpty(inputPath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adLayout = getView(R.id.ll_ad);
        areaAdLayout = (ViewGroup) getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        dbSeekBar = getView(R.id.sb_db);
        currentTimeView = getView(R.id.tv_current_time);
        allTimeView = getView(R.id.tv_all_time);
        dbView = getView(R.id.tv_db);
        okButton = getView(R.id.btn_ok);
        noiseTypeGroup = getView(R.id.rg_noise_type);

        noiseTypeGroup.setOnCheckedChangeListener(new NoiseTypeChangeListener(this));
        okButton.setOnClickListener(new NoiseOkClickListener(this));

        player = new XgmPlayer(getApp());
        // Playback events such as onPlayProgress come back to this activity.
        player.callback = this;

        noiseProcessor = new AudioCutPresenter(getApp(), this);

        // 初始化波纹控件
        waveView.post(new NoiseInitWaveRunnable(this));
        waveView.setOnCursorChangeCallback(new NoiseCursorChangeCallback(this));

        // Google channel builds show an interstitial right away; other builds post the ad runnable
        // after 30000 ms.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adLayout.postDelayed(new NoiseDelayedAdRunnable(this), 30000);
        }
        dbSeekBar.setOnSeekBarChangeListener(this);
        // Syncs the seek bar position and the label with the starting dbGain.
        updateDbLabel();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Release work goes to the shared executor so it runs off the UI thread. It is submitted
        // before super.onDestroy().
        NoiseReleaseRunnable pTask = new NoiseReleaseRunnable(this);
        TaskExecutor.executor.submit(pTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(player!=null) {
            player.resume();
        }

        // Each resume posts the ad runnable again, 2000 ms later.
        adLayout.postDelayed(new NoiseResumeAdRunnable(this), 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Playback pauses whenever the activity leaves the foreground and resumes in onResume.
        if(player!=null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onFormats(List<Format> formats) {

    }

    /**
     * fraction moves the wave cursor directly, while playProgress reaches the time label through a
     * posted runnable.
     */
    @Override
    public void onPlayProgress(double playProgress, double fraction) {
        waveView.setCursor((float) fraction);
        currentTimeView.post(new NoiseShowTimeRunnable(this, playProgress));
    }

    @Override
    public void onPlaybackStart() {

    }

    @Override
    public void onPlaybackEnd() {

    }

    /**
     * Both wave runnables are queued to the UI thread, and then the player is opened on the
     * calling thread, so the player opens only after wave data has arrived. A failed open shows an
     * error dialog handled by NoiseOpenErrorListener.
     */
    @Override
    public void onWaveData(float[] data) {
        runOnSafeUiThread(new NoiseSetWaveRunnable(this, data));

        runOnSafeUiThread(new NoiseAfterWaveRunnable(this));
        boolean voPa = player.open(inputPath);
        if (voPa) {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new NoiseOpenErrorListener(this));
        }
    }

    @Override
    public void onAudioInfo(AudioInfo audioInfo) {
        // A null info shows an error dialog and leaves durationSeconds at 0.
        if (audioInfo == null) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new NoiseInfoErrorListener(this));
            return;
        }
        durationSeconds = audioInfo.duration;
        allTimeView.post(new NoiseShowDurationRunnable(this));
        waveView.post(new NoiseWaveDurationRunnable(this));
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes made in code, including the setProgress call in updateDbLabel, which
        // would otherwise loop back here.
        if (!fromUser) {
            return;
        }
        // Example: progress 49 gives 0.50, and progress 0 gives 0.01.
        dbGain = (progress + 1) / 100.0;
        updateDbLabel();
    }

    public final void applyNoise()
    {
        // The template is filled with the gain and the noise-type fragment. With no radio button
        // checked, the fragment is an empty string.
        String short_script = StringUtils.format(ScriptStore.getScript("noise_script_1"), dbGain, getNoiseType());

        player.setFilter(short_script);
        fpl.szt(player.handle, false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The filter is rebuilt only when a drag ends, not on each progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateDbLabel();
        applyNoise();
    }

    public final String getNoiseType(){
        String noiseType = "" ;
        // Returns the fragment for the checked button, or the empty string when nothing or another
        // id is checked.
        switch (noiseTypeGroup.getCheckedRadioButtonId()) {
            case R.id.rb_vinyl:
                noiseType = "nt=v:";
                break;
            case R.id.rb_shellac:
                noiseType = "nt=s:";
                break;
            case R.id.rb_white:
                noiseType = "nt=w:";
                break;
        }
        return noiseType;
    }

    public final void updateDbLabel() {
        // Inverse of onProgressChanged: 0.50 gives round(49.0) = 49, and 12 gives 1199. The label
        // shows two decimals.
        int gain = (int) Math.round(dbGain * 100 - 1);
        dbSeekBar.setProgress(gain);
        dbView.setText(StringUtils.format("%.2f", dbGain));
    }
}
