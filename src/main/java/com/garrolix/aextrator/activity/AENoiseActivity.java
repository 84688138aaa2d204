/*
 * Applies a noise filter to an audio file passed in the "KSFP" extra, with a looping live preview,
 * and starts a background render when confirmed. MediaInfoLoader probes the file and reports to
 * onDialogRequested, which validates it and stores audioInfo and durationSeconds. onWaveformData
 * shows the waveform and then loads the file and starts playback. Seek bars and input dialogs
 * update dbLevel, highPassHz and lowPassHz. Releasing a seek bar rebuilds the filter script with
 * buildScript and applies it to the player. startProcessing checks login, VIP status, score and
 * the custom frequency range, pauses the player and runs the render task with the script on
 * TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;
import com.garrolix.media.XgmPlayer;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertActionListener;
import unnamed.AudioCallbackAdapter;
import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.CheckedChangeListener;
import unnamed.ChapterInfo;
import unnamed.ExportDialogs;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaInfoLoader;
import unnamed.MediaProbeResult;
import unnamed.NoiseActivityTask;
import unnamed.OpenSdkSession;
import unnamed.ParcelWriter;
import unnamed.SplitTask;
import unnamed.StringUtils;
import unnamed.TaggedHolder;
import unnamed.TaskExecutor;
import unnamed.UiTask;
import unnamed.ViewClickListener;

public class AENoiseActivity extends FileActivityBase implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener, AudioEditorListener
{
    public static final String scriptTemplate = AudioKitStorage.getConfigValue("noise_script_2");

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public WaveView waveView = null;
    public TextView currentTimeText = null;
    public TextView totalTimeText = null;
    public TextView dbText = null;
    public TextView lowPassFreqText = null;
    public TextView highPassFreqText = null;

    public RadioGroup noiseTypeGroup = null;
    public AppCompatSeekBar dbSeekBar = null;
    public ViewGroup dbLayout = null;
    public AppCompatSeekBar highPassSeekBar = null;
    public ViewGroup highPassLayout = null;
    public AppCompatSeekBar lowPassSeekBar = null;
    public ViewGroup lowPassLayout = null;

    public View okButton = null;

    public MediaInfoLoader audioLoader = null;
    public double durationSeconds = 0.0;
    public MediaProbeResult audioInfo = null;
    public String inputPath = null;
    public XgmPlayer player = null;
    /**
     * Seek progress p maps to (p + 1) / 100, so p = 0 gives 0.01 and the default 12.0 corresponds
     * to progress 1199.
     */
    public double dbLevel = 12.0;
    /**
     * Both frequencies are seek progress plus 20 Hz, so the defaults 250 and 4000 correspond to
     * progress 230 and 3980.
     */
    public int highPassHz = 250;
    public int lowPassHz = 4000;

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_noise);
        initToolbar();
        setTitle(R.string.ypjz);

        inputPath = getIntent().getStringExtra("KSFP");
        // Without an input path, the activity finishes and returns before any view is bound or the
        // player is created.
        if (StringUtils.isEmpty(inputPath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        currentTimeText = getView(R.id.tv_current_time);
        totalTimeText = getView(R.id.tv_all_time);

        dbText = getView(R.id.tv_db);

        okButton = getView(R.id.btn_ok);

        noiseTypeGroup = getView(R.id.rg_noise_type);
        dbSeekBar = getView(R.id.sb_db);
        dbLayout = getView(R.id.ll_db);

        highPassSeekBar = getView(R.id.sb_high_pass);
        highPassFreqText = getView(R.id.tv_high_pass_freq);
        // Tapping a frequency label opens a dialog for typing an exact value.
        highPassFreqText.setOnClickListener(new ViewClickListener(this, 1));
        highPassLayout = getView(R.id.ll_high_pass);

        lowPassSeekBar = getView(R.id.sb_low_pass);
        lowPassFreqText = getView(R.id.tv_low_pass_freq);
        lowPassFreqText.setOnClickListener(new ViewClickListener(this, 2));
        lowPassLayout = getView(R.id.ll_low_pass);

        noiseTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(5, this));

        okButton.setOnClickListener(new ViewClickListener(this, 3));

        getApp();
        player = new XgmPlayer();
        // The activity receives the player's callbacks, such as onPlayClock.
        player.listener = this;

        audioLoader = new MediaInfoLoader(this.getApp(), this);

        // Runs NoiseActivityTask mode 3 once the wave view has been posted to its message queue.
        waveView.post(new NoiseActivityTask(this, 3));
        waveView.setOnCursorChangeCallback(new AudioCallbackAdapter(this));

        // Initial progress is set before the listeners are attached, so no change callback fires
        // for the defaults.
        highPassSeekBar.setProgress(highPassHz - 20);
        lowPassSeekBar.setProgress(lowPassHz - 20);
        dbSeekBar.setOnSeekBarChangeListener(this);
        highPassSeekBar.setOnSeekBarChangeListener(this);
        lowPassSeekBar.setOnSeekBarChangeListener(this);

        refreshControls();
    }

    @Override
    public final void onDialogRequested(MediaProbeResult audioInfo)
    {
        // Rejects a missing probe, a low probe score, a non-positive duration or a file with no
        // audio stream, and shows an error alert.
        if (audioInfo == null ||
                audioInfo.lowProbeScore ||
                audioInfo.duration <= 0.0 ||
                audioInfo.audioStreams.isEmpty())
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertActionListener(this, 0));
            return;
        }
        else if (tryToDecodeRareFormats(audioInfo, audioLoader, new AudioCallbackAdapter(this)))
        {
            return;
        }
        else if (fileNameNotLegalAndAlert(audioInfo.filename))
        {
            return;
        }

        // Only the first audio stream is used; the probe and duration are stored before the UI
        // update is posted.
        final ChapterInfo audioStreamInfo = (ChapterInfo)audioInfo.audioStreams.get(0);
        this.audioInfo = audioInfo;
        this.durationSeconds = audioInfo.duration;
        runOnSafeUiThread(new UiTask(0, this, audioStreamInfo));
    }

    @Override
    public final void onDestroy()
    {
        // Cleanup runs on the executor, and the stored native crash context is cleared before the
        // base teardown.
        TaskExecutor.execute(new NoiseActivityTask(this, 2));
        NativeCrashCatcher.setLastNativeCrashInfo(null);
        super.onDestroy();
    }

    // Filter script for the selected noise type, or null if none applies
    public final String buildScript()
    {
        String noiseScript = AudioKitStorage.getConfigValue("noise_script_1");
        String customScript = AudioKitStorage.getConfigValue("noise_script_4");
        int checkedId = noiseTypeGroup.getCheckedRadioButtonId();
        String script = null;

        // White, vinyl and shellac use the same template with dbLevel and then a noise-type token.
        // For example, 0.5 with vinyl gives format(template, 0.5, "nt=v:"). Custom uses a separate
        // template with the high-pass and low-pass Hz. The result is null when nothing is checked
        // or the matching template is empty.
        if (checkedId == R.id.rb_white && StringUtils.isNotEmpty(noiseScript))
        {
            String nt = "nt=w:";
            script = String.format(Locale.ENGLISH, noiseScript, dbLevel, nt);
        }
        else if (checkedId == R.id.rb_vinyl && StringUtils.isNotEmpty(noiseScript))
        {
            String nt = "nt=v:";
            script = String.format(Locale.ENGLISH, noiseScript, dbLevel, nt);
        }
        else if (checkedId == R.id.rb_shellac && StringUtils.isNotEmpty(noiseScript))
        {
            String nt = "nt=s:";
            script = String.format(Locale.ENGLISH, noiseScript, dbLevel, nt);
        }
        else if (checkedId == R.id.rb_custom && StringUtils.isNotEmpty(customScript))
        {
            script = String.format(Locale.ENGLISH, customScript, highPassHz, lowPassHz);
        }
        return script;
    }

    public void onHighPassClicked(View v)
    {
        // The dialog is prefilled with the current value; the entered text is handled by
        // OpenSdkSession.
        ExportDialogs.showInputDialog(this, getString(R.string.zyplhz), highPassHz + "", new OpenSdkSession(2, this, v));
    }

    public void onLowPassClicked(View v)
    {
        ExportDialogs.showInputDialog(this, getString(R.string.zyplhz), lowPassHz + "", new TaggedHolder(2, this, v));
    }

    @Override
    public final void onPause()
    {
        if (player != null)
        {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch)
    {
        // Changes made in code are ignored, so setProgress in refreshControls does not trigger
        // this handler again.
        if (!fromTouch)
            return;
        if (seekBar == dbSeekBar)
            dbLevel = (double)(progress + 1) / 100.0;
        else if (seekBar == highPassSeekBar)
            highPassHz = progress + 20;
        else if (seekBar == lowPassSeekBar)
            lowPassHz = progress + 20;
        refreshControls();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (player != null)
            player.resumeIfPaused();
        adContainer.postDelayed(new NoiseActivityTask(this, 0), 2000L);
    }

    @Override
    public final void onWaveformData(float[] audioData)
    {
        // Posts the waveform to the UI thread, then a second UI task, before playback is set up.
        this.runOnSafeUiThread(new UiTask(2, this, audioData));
        runOnSafeUiThread(new NoiseActivityTask(this, 1));

        // Stores details of the first stream as native crash context, so a crash during playback
        // reports the current file.
        MediaProbeResult audioProbeInfo = audioInfo;
        if (audioProbeInfo != null && audioProbeInfo.audioStreams != null && !audioProbeInfo.audioStreams.isEmpty())
        {
            ChapterInfo asi = (ChapterInfo)audioProbeInfo.audioStreams.get(0);
            String crashInfo = asi.buildCrashInfo(this, audioProbeInfo.duration);
            NativeCrashCatcher.setLastNativeCrashInfo(crashInfo);
        }

        // A load failure shows an alert instead of starting playback.
        if (player.load(inputPath))
        {
            player.setLoopCount(-1);
            player.play();
        }
        else
        {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new AlertActionListener(this, 2));
        }
    }

    @Override
    public final void onPlayClock(double currentSeconds, double percent)
    {
        // percent moves the waveform cursor; the time label is updated on that view's queue.
        waveView.setCursor((float)percent);
        currentTimeText.post(new SplitTask(this, currentSeconds, 8));
    }

    @Override
    public final void onItemsReceived(ArrayList paths)
    {

    }

    @Override
    public final void onPlayStart()
    {

    }

    @Override
    public final void onPlayEnd()
    {

    }

    public final void previewNoise()
    {
        // The script may be null when no type applies; playback is unpaused in either case.
        String script = buildScript();
        player.setScript(script);
        player.setPaused(false);
    }

    public final void refreshControls()
    {
        // Inverse of the seek mapping: 0.5 gives round(50.0 - 1.0) = 49.
        int dbProgress = (int)Math.round(dbLevel * 100.0 - 1.0);
        dbSeekBar.setProgress(dbProgress);

        dbText.setText(String.format(Locale.ENGLISH, "%.2f", dbLevel));

        int checkedId = noiseTypeGroup.getCheckedRadioButtonId();

        // Shows all controls first and then hides per type: white, vinyl and shellac hide both
        // pass controls, and custom hides the dB control. With no type checked, all controls stay
        // visible.
        dbSeekBar.setVisibility(View.VISIBLE);
        dbLayout.setVisibility(View.VISIBLE);

        highPassSeekBar.setVisibility(View.VISIBLE);
        highPassLayout.setVisibility(View.VISIBLE);
        highPassFreqText.setText("" + highPassHz);
        // Underlines the frequency label to mark it as tappable.
        highPassFreqText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        lowPassSeekBar.setVisibility(View.VISIBLE);
        lowPassLayout.setVisibility(View.VISIBLE);
        lowPassFreqText.setText("" + lowPassHz);
        lowPassFreqText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (checkedId == R.id.rb_white)
        {
            highPassSeekBar.setVisibility(View.GONE);
            highPassLayout.setVisibility(View.GONE);

            lowPassSeekBar.setVisibility(View.GONE);
            lowPassLayout.setVisibility(View.GONE);
        }
        else if (checkedId == R.id.rb_vinyl)
        {
            highPassSeekBar.setVisibility(View.GONE);
            highPassLayout.setVisibility(View.GONE);

            lowPassSeekBar.setVisibility(View.GONE);
            lowPassLayout.setVisibility(View.GONE);
        }
        else if (checkedId == R.id.rb_shellac)
        {
            highPassSeekBar.setVisibility(View.GONE);
            highPassLayout.setVisibility(View.GONE);

            lowPassSeekBar.setVisibility(View.GONE);
            lowPassLayout.setVisibility(View.GONE);
        }
        else if (checkedId == R.id.rb_custom)
        {
            dbSeekBar.setVisibility(View.GONE);
            dbLayout.setVisibility(View.GONE);
        }
    }

    public static void startProcessing(AENoiseActivity activity)
    {
        if (activity.app.isNotLoggedIn())
        {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(activity);
        }
        else if (!activity.hasFeatureAuth("noise_vip"))
        {
            activity.alertNeedVip();
        }
        else if (activity.scoreNotEnough("noise_score"))
        {
            if (activity.app.isNotLoggedIn())
                activity.alertNeedLogin();
            else
                activity.alertNeedScore("noise_score");
        }
        else
        {
            int checkedId = activity.noiseTypeGroup.getCheckedRadioButtonId();
            // Custom mode requires the high-pass value to be below the low-pass value. For
            // example, 4000 and 250 are rejected and both labels are highlighted.
            if (checkedId == R.id.rb_custom && activity.highPassHz >= activity.lowPassHz)
            {
                activity.toastError(R.string.dsplbxxygypl);
                ParcelWriter.highlightError(activity.highPassFreqText);
                ParcelWriter.highlightError(activity.lowPassFreqText);
            }
            else
            {
                String script = activity.buildScript();
                FileActivityBase.checkPoint(activity.getApp(), "point_180");

                // The progress dialog starts at "0%", and the preview is paused before the render
                // task runs.
                activity.showProgressDialog(activity.getString(R.string.ywc, (new StringBuilder()).append("0").append("%").toString()));
                activity.player.setPaused(true);
                TaskExecutor.execute(new UiTask(1, activity, script));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        // On release, the controls are refreshed and the script is rebuilt, so the preview uses
        // the final slider values.
        refreshControls();
        previewNoise();
    }
}
