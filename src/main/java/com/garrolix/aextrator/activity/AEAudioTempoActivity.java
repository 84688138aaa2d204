/*
 * Lets the user preview and apply a tempo change to one audio file whose path comes from the
 * launching intent. The player loads the file and the probe result arrives in onDialogRequested.
 * Once that result and a positive surface size both exist, executeScript formats configured script
 * templates with the tempo and path and passes the encoded script to NativeMediaExecutor. A seek
 * bar sets tempo, and updateTempoUi keeps the bar, the tempo label and the scaled duration label
 * in step. startTempoChange checks access and score before queuing the change through
 * TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.TempoActivityTask;
import unnamed.OkClickListener;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AlertDismissListener;
import unnamed.AudioPlayerCallback;
import unnamed.StringUtils;
import unnamed.MediaProbeResult;
import unnamed.DecodeCallback;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.NativeMediaExecutor;
import unnamed.LoginManager;
import unnamed.ScriptUtils;
import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;
import unnamed.TimeFormat;

public class AEAudioTempoActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener
{
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public TextView tempoLabel = null;
    public TextView durationLabel = null;
    public AppCompatSeekBar tempoSeekBar = null;
    public View okButton = null;

    public ActivityHolder3 player = null;
    /**
     * Probed duration, 0 until onDialogRequested accepts a file; the duration label shows it
     * divided by tempo.
     */
    public double duration3 = 0;
    public MediaProbeResult audioInfo = null;
    public String filePath = null;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    public final RectF videoRect = new RectF(0, 0, 0, 0);
    /**
     * Starts at 1.0, which updateTempoUi maps to seek bar progress 50.
     */
    public double tempo = 1.0d;

    public static final String tempoScript = AudioKitStorage.getConfigValue("tempo_script_2");

    /**
     * Checks run in order: login, tempo_vip access, tempo_score, and a logged-out user is sent to
     * the login screen. When all pass, checkPoint is called with point_183, a progress dialog
     * starts at "0%", playback is paused and TempoActivityTask kind 3 is queued.
     */
    public static void startTempoChange(AEAudioTempoActivity activity)
    {
        if (activity.app.isNotLoggedIn())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }
        if (!activity.hasFeatureAuth("tempo_vip"))
        {
            activity.alertNeedVip();
            return;
        }
        if (activity.scoreNotEnough("tempo_score"))
        {
            if (activity.app.isNotLoggedIn())
            {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("tempo_score");
            return;
        }
        FileActivityBase.checkPoint(activity.getApp(), "point_183");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.setPaused(true);
        TaskExecutor.execute(new TempoActivityTask(activity, 3));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_tempo);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.ypts);

        filePath = getIntent().getStringExtra("KSFP");
        // Without a path there is nothing to load, so the activity finishes before any view is
        // looked up.
        if (StringUtils.isEmpty(filePath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);

        tempoSeekBar = getView(R.id.sb_tempo);
        tempoLabel = getView(R.id.tv_tempo);
        durationLabel = getView(R.id.tv_duration2);

        okButton = getView(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this, 0));

        player = new ActivityHolder3(getApp(), this);

        // The listener is attached before loadFile and updateTempoUi, so the first setProgress
        // already reaches onProgressChanged, which skips it as not coming from the user.
        tempoSeekBar.setOnSeekBarChangeListener(this);

        player.loadFile(filePath);
        updateTempoUi();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // setProgress in updateTempoUi reports fromUser as false, so this return stops the two
        // methods from calling each other in a loop.
        if (!fromUser)
        {
            return;
        }

        // Each step is 0.01: progress 0 gives 0.5, 50 gives 1.0 and 150 gives 2.0.
        tempo = (50 + progress) / 100.0d;
        updateTempoUi();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        updateTempoUi();
        stopPlayback();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        adContainer.postDelayed(new TempoActivityTask(this, 0), 2000);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height)
    {
        surfaceHeight = height;
        surfaceWidth = width;
        runOnSafeUiThread(new TempoActivityTask(this, 1));
    }

    @Override
    public final void onItemsReceived(ArrayList items)
    {

    }

    @Override
    public final void executeScript()
    {
        MediaProbeResult mediaInfo = audioInfo;
        // Playback starts only after a probe was accepted, the surface has a positive size and the
        // activity is not finishing; an earlier call does nothing.
        if (mediaInfo != null && surfaceWidth > 0 && surfaceHeight > 0 && !isFinished)
        {
            // Locale.ENGLISH keeps a dot as the decimal separator when tempo is written into the
            // script, whatever the device locale.
            String scriptX1 = String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("tempo_script_1"), tempo);
            String script = ScriptUtils.encode(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("tempo_script_3"), filePath, scriptX1));
            NativeMediaExecutor.play(script, this);
        }
    }

    @Override
    public final void onWaveformData(float[] pcmData)
    {

    }

    @Override
    public final ViewGroup getPlayerViewGroup()
    {
        return getView(R.id.fl_players);
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaInfo)
    {
        // Files that fail the probe, have no positive duration or carry no audio stream get an
        // error alert instead.
        if (mediaInfo == null || mediaInfo.lowProbeScore || mediaInfo.duration <= 0 || mediaInfo.audioStreams.size() <= 0)
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertDismissListener(this, 0));
        }
        else if (!tryToDecodeRareFormats(mediaInfo, player, new DecodeCallback(11, this)) && !fileNameNotLegalAndAlert(mediaInfo.filename))
        {
            audioInfo = mediaInfo;
            duration3 = audioInfo.duration;
            runOnSafeUiThread(new TempoActivityTask(this, 4));
        }
    }

    public final void updateVideoRect()
    {
        MediaProbeResult mediaInfo = audioInfo;
        // Because videoWi and videoHi equal the surface size, ratio is 1 and the rectangle fills
        // the surface: a 1080 by 600 surface gives (0, 0, 1080, 600).
        if (mediaInfo != null && !(mediaInfo.duration <= 0) && surfaceWidth > 0 && surfaceHeight > 0)
        {
            double mWi = surfaceWidth;
            double mHi = surfaceHeight;
            double videoWi = surfaceWidth * 1.0;
            double videoHi = surfaceHeight * 1.0;

            double ratio = Math.min(mWi / videoWi, mHi / videoHi);
            int videoWiFinal = (int) (videoWi * ratio);
            int videoHiFinal = (int) (videoHi * ratio);

            int left = (surfaceWidth - videoWiFinal) / 2;
            int top = (surfaceHeight - videoHiFinal) / 2;

            videoRect.set(left, top, left + videoWiFinal, top + videoHiFinal);
        }
    }

    /**
     * The reverse of the mapping in onProgressChanged: tempo 1.25 sets progress 75 and the label
     * "1.25", and a 120 second file shows 120 / 1.25 = 96 seconds.
     */
    public final void updateTempoUi()
    {
        // seek bar range 0..n maps to tempo 0.5..
        int progress = (int) Math.round(tempo * 100.0 - 50.0);
        tempoSeekBar.setProgress(progress);
        tempoLabel.setText(String.format(Locale.ENGLISH, "%.2f", tempo));
        durationLabel.setText(TimeFormat.formatDuration(duration3 / tempo));
    }
}
