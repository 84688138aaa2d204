/*
 * Shows the waveform of a media file named in the launching intent, plays the file, and lets the
 * user set an offset ratio with a seek bar before starting vocal extraction. onDialogRequested
 * validates the probe result and stores mediaInfo and duration. onWaveformData then updates the
 * wave view, records crash context and loads the file into the XgmPlayer. onProgressChanged and
 * updateOffsetText keep the seek bar and offsetRatio in step, and releasing the bar rebuilds the
 * player script from offsetRatio. startExtract checks login, VIP access and score, then pauses
 * playback and runs VocalTask mode 1 in the background.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;
import com.garrolix.media.XgmPlayer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdInfo;
import unnamed.AudioEditorListener;
import unnamed.AudioPlayerCallback;
import unnamed.ChapterInfo;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.MediaProbeResult;
import unnamed.UiTask;
import unnamed.DismissClickListener;
import unnamed.VocalTask;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.VocalAlertAction;
import unnamed.VocalCallback;
import unnamed.VocalClickListener;
import unnamed.LoginManager;
import unnamed.SplitTask;
import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;

public class AEVocalActivity extends FileActivityBase implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener, AudioEditorListener
{
    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public TextView offsetView = null;
    public TextView extractVocalView = null;
    public AppCompatSeekBar offsetSeekBar = null;
    public View okView = null;
    public Button adButton = null;
    public ActivityHolder3 taskHelper = null;
    public double duration = 0;
    public MediaProbeResult mediaInfo = null;
    public String filePath = null;
    public XgmPlayer player = null;
    /**
     * Starts at 1, which updateOffsetText maps to seek progress 0.
     */
    public double offsetRatio = 1;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_vocal);
        initToolbar();
        setTitle(R.string.xcrs);

        Intent intent = getIntent();
        filePath = intent.getStringExtra("KSFP");
        if (StringUtils.isBlank(filePath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        waveView = getView(R.id.av_wave);
        offsetSeekBar = getView(R.id.sb_offset);
        currentTimeView = getView(R.id.tv_current_time);
        allTimeView = getView(R.id.tv_all_time);
        offsetView = getView(R.id.tv_offset);
        extractVocalView = getView(R.id.tv_extract_vocal);
        adButton = getView(R.id.btn_ad_item);

        okView = getView(R.id.btn_ok);
        okView.setOnClickListener(new VocalClickListener(this, 1));
        extractVocalView.setOnClickListener(new VocalClickListener(this, 2));

        getApp();

        // Created here; clock, start and end events come back to this activity through listener.
        player = new XgmPlayer();
        player.listener = this;

        taskHelper = new ActivityHolder3(getApp(), this);

        waveView.post(new VocalTask(this, 5));
        waveView.setOnCursorChangeCallback(new VocalCallback(this));

        // The ad button stays hidden unless accounts are enabled and the "vocal_remove_ad" config
        // object exists.
        JSONObject adInfo = getApp().config.getJSONObject("vocal_remove_ad");
        if (getApp().accountEnabled && (adInfo != null))
        {
            AdInfo info = new AdInfo(adInfo);
            adButton.setText(info.label);
            adButton.setVisibility(View.VISIBLE);
            adButton.setOnClickListener(new DismissClickListener(21, this, info));
        }

        offsetSeekBar.setOnSeekBarChangeListener(this);

        String extractVocalQQ = getApp().config.getString("extract_vocal_qq");
        // The extract-vocal link is shown only when the "extract_vocal_qq" config value is
        // non-empty.
        extractVocalView.setVisibility(StringUtils.isEmpty(extractVocalQQ) ? View.GONE : View.VISIBLE);

        // Brings the seek bar and label in line with the starting offsetRatio of 1, which is
        // progress 0 and "0%".
        updateOffsetText();
    }

    @Override
    public final void onDestroy()
    {
        // Cleanup runs as VocalTask mode 0 on the background executor, and the stored native crash
        // info is cleared before the base teardown.
        TaskExecutor.execute(new VocalTask(this, 0));
        NativeCrashCatcher.setLastNativeCrashInfo(null);
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        // player stays null until onActivityCreated creates it, which is why onPause and onResume
        // check for null.
        if (player != null)
        {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        if (player != null)
        {
            player.resumeIfPaused();
        }

        // VocalTask mode 6 runs on the UI thread two seconds after each resume, posted through the
        // ad container.
        adContainer.postDelayed(new VocalTask(this, 6), 2000);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Changes made in code, including setProgress in updateOffsetText, are ignored here. This
        // stops the two methods from triggering each other.
        if (!fromUser)
            return;

        // Maps progress to a ratio: 0 gives 1.0, 100 gives 0.0 and 150 gives -0.5. The 100.0
        // literal keeps the division in floating point.
        offsetRatio = -(progress - 100.0) / 100;
        updateOffsetText();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        updateOffsetText();
        // The script is rebuilt only when the finger lifts, not on every step. Locale.ENGLISH
        // keeps a dot as the decimal point in the formatted ratio. Playback is then unpaused with
        // the new script.
        String script = AudioKitStorage.getConfigValue("vocal_script_1");
        script = String.format(Locale.ENGLISH, script, offsetRatio);
        player.setScript(script);
        player.setPaused(false);
    }

    public final void updateOffsetText()
    {
        // This is the inverse of onProgressChanged. A ratio of 1.0 gives 0 and -0.5 gives 150. The
        // value is rounded to the nearest step.
        int progress = (int) Math.round(100.0 + (-offsetRatio) * 100d);
        offsetSeekBar.setProgress(progress);
        // Integer division truncates the shown percentage, which is taken from the bar's max
        // rather than from offsetRatio.
        int progressPer100 = progress * 100 / offsetSeekBar.getMax();
        Charset charset = StringUtils.charset;
        Locale locale = Locale.ENGLISH;
        offsetView.setText(progressPer100 + "%");
    }

    @Override
    public final void onWaveformData(float[] pcm)
    {
        // Both UI updates are queued before the player loads. The crash info set next describes
        // the first audio stream and the duration.
        runOnSafeUiThread(new UiTask(11, this, pcm));
        runOnSafeUiThread(new VocalTask(this, 4));

        if (mediaInfo != null && mediaInfo.audioStreams != null && !mediaInfo.audioStreams.isEmpty())
        {
            NativeCrashCatcher.setLastNativeCrashInfo(((ChapterInfo) mediaInfo.audioStreams.get(0)).format(this, mediaInfo.duration));
        }

        if (player.load(filePath))
        {
            // After a successful load, the loop count is set to -1 before play. A failed load
            // shows an error alert with VocalAlertAction mode 2 instead.
            player.setLoopCount(-1);
            player.play();
        }
        else
        {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new VocalAlertAction(this, 2));
        }
    }

    @Override
    public final void onPlayClock(double currentPosition, double cursor)
    {
        // The cursor is set directly, while the time text is posted to the current-time view so
        // that it changes on the UI thread.
        waveView.setCursor((float) cursor);
        currentTimeView.post(new SplitTask(this, currentPosition, 11));
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaInfo)
    {
        // The null test runs first. A low probe score, a non-positive duration or no audio stream
        // are reported as an unsupported format.
        if ((mediaInfo == null) || mediaInfo.lowProbeScore || (mediaInfo.duration <= 0) || (mediaInfo.audioStreams.size() <= 0))
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new VocalAlertAction(this, 0));
            return;
        }
        // A rare-format decode or an illegal file name ends processing here, before any state is
        // stored.
        if (tryToDecodeRareFormats(mediaInfo, taskHelper, new VocalCallback(this)))
        {
            return;
        }

        if (fileNameNotLegalAndAlert(mediaInfo.filename))
        {
            return;
        }

        // mediaInfo and duration are stored before VocalTask modes 2 and 3 are posted to the time
        // and wave views, so those tasks read the new values.
        this.mediaInfo = mediaInfo;
        this.duration = mediaInfo.duration;
        allTimeView.post(new VocalTask(this, 2));
        waveView.post(new VocalTask(this, 3));
    }
    
    @Override
    public final void onPlayStart()
    {
    }

    @Override
    public final void onPlayEnd()
    {
    }

    @Override
    public final void onItemsReceived(ArrayList chapters)
    {
    }

    public static void startExtract(AEVocalActivity activity)
    {
        // A logged-out user goes straight to the login screen. A logged-in user without
        // "vocal_vip" gets the VIP alert, and one short on "vocal_score" gets the score alert.
        if (activity.app.needLogin())
        {
            LoginManager.getInstance().openLoginActivity(activity);
            return;
        }
        else if ( !activity.hasFeatureAuth("vocal_vip"))
        {
            activity.alertNeedVip();
            return;
        }
        else if (activity.scoreNotEnough("vocal_score"))
        {
            if ( activity.app.needLogin())
            {
                activity.alertNeedLogin();
                return;
            }
            activity.alertNeedScore("vocal_score");
            return;
        }
    
        // Records checkpoint "point_188", shows a 0% progress dialog and pauses playback, all
        // before the extraction task is queued on the background executor.
        FileActivityBase.checkPoint(activity.getApp(),"point_188");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.player.setPaused(true);
    
        TaskExecutor.execute(new VocalTask(activity, 1));
    }

    public static final String vocalScript;

    static
    {
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
        // vocalScript is read once from the "vocal_script_2" config when the class is initialized,
        // before any instance exists.
        vocalScript = AudioKitStorage.getConfigValue("vocal_script_2");
    }
}
