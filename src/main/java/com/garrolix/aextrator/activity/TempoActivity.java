/*
 * Plays one audio file with its waveform and lets the user change its tempo with a seek bar,
 * showing the ratio and the resulting duration. The file path comes from the "KSFP" intent extra;
 * AudioCutPresenter reports audio info and wave data back through the PlayerCallback methods, and
 * wave data triggers opening the file in XgmPlayer. The ratio is shared between the seek bar,
 * updateDisplay and the script applied to the player when dragging ends.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import core.modules.extractor.ScriptStore;
import core.modules.extractor.presenter.AudioPresenter;
import core.modules.extractor.presenter.impl.AudioCutPresenter;
import core.modules.extractor.ui.BaseActivity;
import core.modules.extractor.ui.CursorChangeListener;
import core.modules.extractor.ui.FinishOnNullListener;
import core.modules.extractor.ui.InitWaveRunnable;
import core.modules.extractor.ui.OkClickListener;
import core.modules.extractor.ui.OnSamplesRunnable;
import core.modules.extractor.ui.RefreshAllTimeRunnable;
import core.modules.extractor.ui.ReleaseRunnable;
import core.modules.extractor.ui.ResumeAdRunnable;
import core.modules.extractor.ui.RetryAudioListener;
import core.modules.extractor.ui.ShowAdRunnable;
import core.modules.extractor.ui.UpdateAllTimeRunnable;
import core.modules.extractor.ui.UpdateCurrentTimeRunnable;
import core.modules.extractor.ui.UpdateWaveRunnable;
import core.modules.extractor.view.PlayerCallback;
import core.modules.libs.android.base.log.Logger;
import core.modules.libs.lang.util.NumberFormatter;
import core.modules.libs.lang.util.StringUtils;
import core.modules.libs.lang.util.TaskExecutor;
import core.modules.media.AudioInfo;

import java.util.List;

public class TempoActivity extends BaseActivity implements PlayerCallback, SeekBar.OnSeekBarChangeListener, XgmPlayer.PlayerListener {
    static {
        boolean enabled = Logger.defaultEnabled;
        new Logger(TempoActivity.class.getSimpleName()).enabled = enabled;
    }

    public ViewGroup adLayout = null;
    public ViewGroup areaAdLayout = null;

    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public TextView tempoView = null;
    public TextView durationView = null;
    public AppCompatSeekBar tempoSeekBar = null;
    public View okButton = null;

    public AudioPresenter presenter = null; // 业务类
    /**
     * Source duration from onAudioInfo; zero until that callback arrives, so the shown duration
     * starts at 0.
     */
    public double duration = 0;
    public String filePath = null;

    public XgmPlayer player = null;
    /**
     * Playback speed factor, where 1.0 is unchanged; the seek bar and the display are both derived
     * from it.
     */
    public double tempoRatio = 1.0;

    /**
     * tempo_script_2 is loaded once when the class loads; onStopTrackingTouch uses tempo_script_1
     * instead.
     */
    public static final String tempoScript = ScriptStore.getScript("tempo_script_2");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_tempo);

        initToolbar();
        setTitle(R.string.ypts);

        filePath = getIntent().getStringExtra("KSFP");
        // Without a file path nothing can be played, so the screen shows a message and closes
        // before any view is set up.
        if (StringUtils.isEmpty(filePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adLayout = (ViewGroup) getView(R.id.ll_ad);
        areaAdLayout = (ViewGroup) getView(R.id.ll_area_ad);
        waveView = (WaveView) getView(R.id.av_wave);
        tempoSeekBar = (AppCompatSeekBar) getView(R.id.sb_tempo);
        currentTimeView = (TextView) getView(R.id.tv_current_time);
        allTimeView = (TextView) getView(R.id.tv_all_time);
        tempoView = (TextView) getView(R.id.tv_tempo);
        durationView = (TextView) getView(R.id.tv_duration2);

        okButton = getView(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this));

        player = new XgmPlayer(getApp());
        // The activity listens to its own player, which is how onPlayProgress and the play
        // callbacks reach it.
        player.listener = this;

        presenter = new AudioCutPresenter(getApp(), this);

        // Posted to the wave view so InitWaveRunnable runs after the view is attached and laid
        // out.
        waveView.post(new InitWaveRunnable(this));
        waveView.setOnCursorChangeCallback(new CursorChangeListener(this));

        if (this.isGoogleChannel()) {
            showInterstitial();
        } else {
            adLayout.postDelayed(new ShowAdRunnable(this), 1000 * 30);
        }
        tempoSeekBar.setOnSeekBarChangeListener(this);
        // Initial call sets the seek bar and labels from tempoRatio 1.0.
        updateDisplay();
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onAudioInfo(AudioInfo audioInfo) {
        // A null result means the file could not be read; FinishOnNullListener handles the alert's
        // button.
        if (audioInfo == null) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new FinishOnNullListener(this));
            return;
        }

        duration = audioInfo.duration;
        allTimeView.post(new UpdateAllTimeRunnable(this));
        waveView.post(new UpdateWaveRunnable(this));
    }

    @Override
    public void onWaveData(float[] samples) {
        runOnSafeUiThread(new OnSamplesRunnable(this, samples));

        // The player is opened only after the wave samples arrive; on failure RetryAudioListener
        // is attached to the alert.
        boolean b = player.open(filePath);
        if (b) {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new RetryAudioListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is null only when onActivityCreated returned early for a missing path.
        if (player != null) {
            player.resume();
        }
        adLayout.postDelayed(new ResumeAdRunnable(this), 2000);
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releasing is done on the background executor rather than blocking the UI thread during
        // destroy.
        TaskExecutor.executor.submit(new ReleaseRunnable(this));
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayCompleted() {

    }

    @Override
    public void onPlayProgress(double currentTime, double fraction) {
        // fraction drives the wave cursor, while currentTime goes to the label through a posted
        // runnable.
        waveView.setCursor((float) fraction);
        currentTimeView.post(new UpdateCurrentTimeRunnable(this, currentTime));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // updateDisplay calls setProgress, which calls back here with fromUser false; skipping
        // those calls keeps the ratio from being recomputed from its own rounded value.
        if (!fromUser) {
            return;
        }

        // progress 0 gives 0.5, progress 50 gives 1.0, progress 100 gives 1.5.
        tempoRatio = (50 + progress) / 100.0;
        updateDisplay();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateDisplay();

        // The new tempo takes effect only when dragging ends: tempo_script_1 is formatted with the
        // ratio and applied to the player.
        fpl.sk(player.handle, 0.0);
        String jsonStr = StringUtils.format(ScriptStore.getScript("tempo_script_1"), tempoRatio);
        player.applyScript(jsonStr);
        fpl.szt(player.handle, false);
    }

    public final void updateDisplay(){
        // Inverse of onProgressChanged: ratio 1.25 gives round(125 - 50) = 75.
        int progress = (int) Math.round(tempoRatio * 100.0 - 50);
        tempoSeekBar.setProgress(progress);
        tempoView.setText(StringUtils.format("%.2f", Double.valueOf(tempoRatio)));
        // Shown length is the source duration divided by the ratio, e.g. 120 s at 1.5 shows 80 s.
        durationView.setText(NumberFormatter.formatDuration(duration / tempoRatio));
        allTimeView.post(new RefreshAllTimeRunnable(this));
    }
}
