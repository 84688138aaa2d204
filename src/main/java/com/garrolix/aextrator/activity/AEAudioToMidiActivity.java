/*
 * Previews one audio file, given by path in the launching intent, and hands it to midiConverter.
 * The player loads the file, and onDialogRequested checks the probe result and a configurable
 * length limit. executeScript plays a configured script once the probe is accepted and the surface
 * has a size. startConvert checks login and to_midi_score and confirms the file still exists
 * before converting under a progress dialog. Each resume repeats a login alert while the user is
 * logged out.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertCallback;
import unnamed.AudioPlayerBaseActivity;
import unnamed.UpdateTask;
import unnamed.AlertClickListener;
import unnamed.AudioPlayerCallback;
import unnamed.ToastAction;
import unnamed.StringUtils;
import unnamed.MediaProbeResult;
import unnamed.ActivityHolder;
import unnamed.KindedWrapper;
import unnamed.DecodeCallback;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;

public class AEAudioToMidiActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback, AlertCallback
{
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public Button okButton = null;
    public ActivityHolder3 player = null;

    public MediaProbeResult audioInfo = null;
    public String filePath = null;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;


    public final RectF videoRect = new RectF(0, 0, 0, 0);


    public ActivityHolder midiConverter = null;

    public static final int defaultFlag;

    /**
     * A logged-out user gets alertNeedLogin rather than being sent to the login screen; after
     * that, to_midi_score is checked and the file must still exist on disk.
     */
    public static void startConvert(AEAudioToMidiActivity activity)
    {
        if (activity.getApp().isNotLoggedIn())
        {
            activity.alertNeedLogin();
            return;
        }
        if (activity.scoreNotEnough("to_midi_score"))
        {
            if (activity.app.isNotLoggedIn())
            {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("to_midi_score");
            return;
        }
        File file = new File(activity.filePath);
        if (!file.exists())
        {
            activity.toastError(R.string.wjbcz);
            return;
        }
        // Playback is paused and the progress dialog opens at "0%" before convert is called, with
        // KindedWrapper kind 3 as its callback.
        activity.setPaused(true);
        activity.showProgressDialog(activity.getString(R.string.wjscz, "0%"));
        activity.midiConverter.convert(file, new KindedWrapper(3, activity));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_to_midi);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.ypzmidi);

        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }
        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);

        okButton = getView(R.id.btn_ok);
        okButton.setOnClickListener(new ToastAction(this, 0));
        player = new ActivityHolder3(getApp(), this);
        // The button label appends featureScoreText for to_midi_score to the base string.
        okButton.setText(getString(R.string.tjrw) + featureScoreText("to_midi_score"));
        midiConverter = new ActivityHolder(getApp(), this);
        // startConvert relies on this converter and its host, which are created only after a
        // non-empty path was found.
        midiConverter.host = this;

        player.loadFile(filePath);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        adContainer.postDelayed(new UpdateTask(this,0), 2000);
        // Checked on every resume, so the login alert reappears each time a logged-out user
        // returns.
        if (app.isNotLoggedIn())
        {
            alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh, R.string.lib_plugins_qdl, new AlertClickListener(this, 0));
        }
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height)
    {
        surfaceHeight = height;
        surfaceWidth = width;
        runOnSafeUiThread(new UpdateTask(this, 1));
    }

    @Override
    public final void onItemsReceived(ArrayList items)
    {

    }

    @Override
    public final void executeScript()
    {
        MediaProbeResult mediaInfo = audioInfo;
        if (mediaInfo != null && surfaceWidth > 0 && surfaceHeight > 0 && !isFinished)
        {
            String script = ScriptUtils.encode(String.format(Locale.ENGLISH, AudioKitStorage.getConfigValue("play_script_2"), filePath));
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
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaInfo)
    {
        // Null or low-scoring probes, non-positive durations and files without an audio stream get
        // an error alert with AlertClickListener kind 1.
        if (mediaInfo == null || mediaInfo.lowProbeScore || mediaInfo.duration <= 0 || mediaInfo.audioStreams.size() <= 0)
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertClickListener(this, 1));
        }
        else if (!tryToDecodeRareFormats(mediaInfo, player, new DecodeCallback(12, this)) && !fileNameNotLegalAndAlert(mediaInfo.filename))
        {
            // A missing audio_to_midi_max_second config value falls back to 360 seconds.
            Double fc = getApp().config.getDouble("audio_to_midi_max_second");
            if (fc == null)
            {
                fc = 360.0d;
            }
            if (mediaInfo.duration > fc)
            {
                // The limit is shown in whole minutes rounded up: 360 gives 6 and 390 gives 7. A
                // duration equal to the limit still passes, since the test is strictly greater.
                int fcValue = (int) Math.ceil(fc / 60);
                alert(getString(R.string.cw), getString(R.string.wfzynyp, fcValue), getString(R.string.qd), new AlertClickListener(this, 2));
            }
            else
            {
                // Only an accepted file is stored in audioInfo, which executeScript needs before
                // it plays anything.
                audioInfo = mediaInfo;
                runOnSafeUiThread(new UpdateTask(this, 3));
            }
        }
    }


    /**
     * ratio is always 1 here, so once a probe with positive duration and a sized surface exist,
     * the rectangle covers the whole surface.
     */
    public final void updateVideoRect()
    {
        MediaProbeResult mediaInfo = audioInfo;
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

    static
    {
        defaultFlag = 0;
    }
}
