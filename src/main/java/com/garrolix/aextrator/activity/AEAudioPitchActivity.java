/*
 * Shifts the pitch of the audio file in the KSFP extra by a whole number of semitones, set with
 * minus and plus buttons. Creation checks login and that the file exists, then
 * PlayerCallbackHelper loads the file. onDialogRequested stores an accepted probe result in
 * audioInfo. startPitchShift validates the probe, decoder, shift and account rights, then queues
 * the work on TaskExecutor through PitchRunnable. executeScript plays outputPath, not the source,
 * so it waits for that path as well as the probe and the view size.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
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

import unnamed.AlertCallback;
import unnamed.AlertDismissListener;
import unnamed.AlertOkListener;
import unnamed.AudioPlayerBaseActivity;
import unnamed.DecodeCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.ParcelWriter;
import unnamed.PitchClickListener;
import unnamed.PitchRunnable;
import unnamed.PlayerCallbackHelper;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.AudioKitStorage;

/**
 * 变调.
 */
public class AEAudioPitchActivity extends AudioPlayerBaseActivity implements AlertCallback
{
    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

    public ViewGroup adContainer = null;
    public ViewGroup bottomAdContainer = null;
    public View okButton = null;
    public View pitchReduceButton = null;
    public View pitchIncreaseButton = null;
    public TextView pitchValueText = null;
    public View previewLayout = null;
    public View oldVersionButton = null;

    public String filePath = null;
    public String tempPath = null;
    /**
     * Processed output path; executeScript plays nothing while it is blank.
     */
    public String outputPath = null;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public final RectF displayRect = new RectF(0, 0, 0, 0);

    public PlayerCallbackHelper processor = null;

    public MediaProbeResult audioInfo = null;
    /**
     * Starts at 0, which startPitchShift refuses; it must stay within -60 to 60 to be processed.
     */
    public int pitchSemitones = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_pitch);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.ydtj);

        adContainer = getView(R.id.ll_ad);
        bottomAdContainer = getView(R.id.ll_bottom_ad);
        pitchReduceButton = getView(R.id.btn_pitch_reduce);
        pitchIncreaseButton = getView(R.id.btn_pitch_increase);
        pitchValueText = getView(R.id.tv_pitch_value);
        previewLayout = getView(R.id.ll_preivew);
        okButton = getView(R.id.btn_ok);
        oldVersionButton = getView(R.id.btn_old_version);

        // A screen that needs a login opens the login screen and closes itself instead of waiting.
        if (app.needsLogin())
        {
            LoginManager.openLoginActivity(this);
            finish();
            return;
        }

        Intent intent = getIntent();
        filePath = intent.getStringExtra("KSFP");
        // A blank path, or one missing on disk, closes the screen with an error.
        if (StringUtils.isBlank(filePath) || !new File(filePath).exists())
        {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        pitchReduceButton.setOnClickListener(new PitchClickListener(this, 1));
        pitchIncreaseButton.setOnClickListener(new PitchClickListener(this, 2));
        previewLayout.setOnClickListener(new PitchClickListener(this, 3));
        oldVersionButton.setOnClickListener(new PitchClickListener(this, 4));
        // Draws the starting value, 0 with no sign.
        updatePitchText();
        okButton.setOnClickListener(new PitchClickListener(this, 5));

        processor = new PlayerCallbackHelper(this.getApp(), this);
        processor.load(filePath);
    }

    public void updateDisplayRect()
    {
        if (audioInfo == null || audioInfo.duration <= 0)
            return;

        if (viewWidth <= 0 || viewHeight <= 0)
            return;

        // Scale is always 1 here, so a 720 by 400 view gives the rect (0, 0, 720, 400).
        double scale = Math.min(viewWidth * 1d / viewWidth, viewHeight * 1d / viewHeight);
        int rw = (int) (viewWidth * scale);
        int rh = (int) (viewHeight * scale);
        int rx = (viewWidth - rw) / 2;
        int ry = (viewHeight - rh) / 2;
        displayRect.set(rx, ry, rx + rw, ry + rh);
    }

    @Override
    public void onSurfaceViewSizeChanged(int w, int h)
    {
        viewHeight = h;
        viewWidth = w;
        runOnSafeUiThread(new PitchRunnable(this, 6));
    }

    @Override
    public ViewGroup getPlayerViewGroup()
    {
        return getView(R.id.fl_players);
    }

    @Override
    public void executeScript()
    {
        // Returns until the probe result, the view size and the output path all exist; the
        // template receives only outputPath.
        if (audioInfo == null || viewWidth <= 0 || viewHeight <= 0)
            return;

        if (isFinished)
            return;

        if (StringUtils.isBlank(outputPath))
            return;

        String script = AudioKitStorage.getScript("play_script_2");
        script = String.format(Locale.ENGLISH, script, outputPath);
        script = ScriptUtils.prepare(script);
        NativeMediaExecutor.play(script, this);
    }

    @Override
    public void onDialogRequested(MediaProbeResult ai)
    {
        // Same acceptance rules as the first check in startPitchShift: present, no low probe
        // score, positive duration and at least one audio stream.
        if (ai == null || ai.lowProbeScore || ai.duration <= 0 || ai.audioStreams.size() <= 0)
        {
            this.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertOkListener(this, 0));

            return;
        }

        if (this.tryToDecodeRareFormats(ai, this.processor, new DecodeCallback(8, this)))
            return;
        if (this.fileNameNotLegalAndAlert(ai.filename))
            return;

        // Stored only after the rare-format and file-name checks pass.
        this.audioInfo = ai;
        runOnSafeUiThread(new PitchRunnable(this, 1));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        adContainer.postDelayed(new PitchRunnable(this, 0), 2000);
    }

    /**
     * Gates run in order: login, probe result, decoder support, nonzero shift, range, VIP rights
     * for pitch_vip, then score for pitch_score. A zero shift gives a warning and an out-of-range
     * one an error; both shake the value. Once all pass, the progress dialog opens, playback
     * pauses and PitchRunnable code 2 is queued.
     */
    public static void startPitchShift(AEAudioPitchActivity activity)
    {
        if (activity.app.needsLogin())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }

        // audioInfo is checked again because the button can be pressed before any probe result has
        // been accepted.
        if (activity.audioInfo == null || activity.audioInfo.lowProbeScore || activity.audioInfo.duration <= 0 || activity.audioInfo.audioStreams.size() <= 0)
        {
            activity.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertDismissListener(6));
            return;
        }

        if (FileActivityBase.unSupportAudioDecoder(activity.audioInfo))
        {
            activity.alertUnSupportAudioDecoderAndFinish(activity.audioInfo);
            return;
        }

        if (activity.pitchSemitones == 0)
        {
            activity.toastWarning(R.string.zdtzfwts);
            ParcelWriter.shake(activity.pitchValueText);
            return;
        }

        if (activity.pitchSemitones < -60 || activity.pitchSemitones > 60)
        {
            activity.toastError(R.string.zdtzfwts);
            ParcelWriter.shake(activity.pitchValueText);
            return;
        }

        final String featureTag = "pitch";
        if (!activity.hasFeatureAuth(featureTag + "_vip"))
        {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough(featureTag + "_score"))
        {
            if (activity.app.needsLogin())
                activity.alertNeedLogin();
            else
                activity.alertNeedScore(featureTag + "_score");
            return;
        }

        activity.showProgressDialog();
        activity.setPaused(true);
        TaskExecutor.execute(new PitchRunnable(activity, 2));
    }

    public void updatePitchText()
    {
        // Positives get an explicit plus and negatives carry their own minus: 3 gives +3, -2 gives
        // -2 and 0 gives 0, each followed by the unit string.
        String pitchStr = pitchSemitones + " " + getString(R.string.by);
        if (pitchSemitones > 0)
        {
            pitchStr = "+" + pitchStr;
        }
        pitchValueText.setText(pitchStr);
    }

    @Override
    public void onItemsReceived(ArrayList points)
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // PitchRunnable code 5 is queued on the background executor after the activity's own
        // teardown.
        TaskExecutor.execute(new PitchRunnable(this, 5));
    }
}
