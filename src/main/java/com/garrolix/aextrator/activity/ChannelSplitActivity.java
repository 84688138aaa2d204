/*
 * Shows one audio file for channel splitting. onActivityCreated reads the source path from the
 * intent, builds the player and an AudioCutPresenter that report back to this activity, and wires
 * the wave view and OK button. The callbacks then fill shared fields: onMediaInfo stores the
 * AudioInfo and duration and posts the time and wave runnables, and onAmplitudes stores the
 * amplitudes and only then opens the source in the player. refreshChannelInfo draws the wave and
 * the layout text from whatever of those fields is set, so it also runs before any data arrives.
 * Playback progress moves the wave cursor, and the lifecycle hooks pause and resume the player and
 * queue its release.
 */
package com.garrolix.aextrator.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import core.suite.extractor.activity.BaseActivity;
import core.suite.extractor.activity.ChannelReleaseTask;
import core.suite.extractor.activity.ChannelResumeAdRunnable;
import core.suite.extractor.activity.CursorChangeCallback;
import core.suite.extractor.activity.ErrorConfirmListener;
import core.suite.extractor.activity.FinishOnErrorListener;
import core.suite.extractor.activity.InitWaveRunnable;
import core.suite.extractor.activity.MonoWarningListener;
import core.suite.extractor.activity.OkClickListener;
import core.suite.extractor.activity.ShowAdRunnable;
import core.suite.extractor.activity.ShowAllTimeRunnable;
import core.suite.extractor.activity.ShowWaveRunnable;
import core.suite.extractor.activity.UpdateTimeRunnable;
import core.suite.extractor.activity.UpdateWaveRunnable;
import core.suite.extractor.presenter.AudioPresenter;
import core.suite.extractor.presenter.impl.AudioCutPresenter;
import core.suite.extractor.view.PlayerCallback;
import core.suite.libs.android.common.log.Logger;
import core.suite.libs.java.utils.StringUtils;
import core.suite.libs.java.utils.TaskExecutor;
import core.suite.media.AudioInfo;

import java.util.List;

/**
 * Serves as the presenter's PlayerCallback, since the presenter is built with this activity, and
 * as the listener set in the player's callback field.
 */
public class ChannelSplitActivity extends BaseActivity implements PlayerCallback, XgmPlayer.Listener {
    public static final int defaultIndex = 0;

    static {
        new Logger(ChannelSplitActivity.class.getSimpleName()).enabled = Logger.defaultEnabled;
    }

    public ViewGroup adLayout = null;
    public ViewGroup areaAdLayout = null;

    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public TextView channelSplitView = null;
    public AppCompatCheckBox keepPositionCheckBox = null;
    public View okButton = null;

    public AudioPresenter processor = null;

    /**
     * Copied from AudioInfo.duration in onMediaInfo; stays 0 until media info arrives.
     */
    public double duration = 0;
    /**
     * Set only when the media info has at least one segment; refreshChannelInfo reads segment 0
     * from it.
     */
    public AudioInfo channelInfo = null;
    /**
     * Read from the intent extra "KSFP"; onActivityCreated finishes the activity when it is empty,
     * so the player never opens an empty path.
     */
    public String sourcePath = null;

    public XgmPlayer player = null;

    /**
     * Null until onAmplitudes runs; refreshChannelInfo shows the placeholder image while it is
     * null or has at most one value.
     */
    public float[] amplitudes = null;

    @Override
    public void onAmplitudes(float[] amplitudes) {
        // Stored before the UI update is queued, so the refresh has the new array to draw.
        this.amplitudes = amplitudes;
        // 刷新界面
        runOnSafeUiThread(new UpdateWaveRunnable(this));
        // The player is opened only once amplitudes have arrived; a failed open shows an error
        // dialog with ErrorConfirmListener instead of playing.
        if (player.open(this.sourcePath)) {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new ErrorConfirmListener(this));
        }
    }


    @Override
    public void onFormats(List<Format> list) {
    }


    @Override
    public void onMediaInfo(AudioInfo audioInfo) {
        // Missing info or zero segments shows the error dialog with FinishOnErrorListener and
        // returns before any field is set.
        if (audioInfo == null || audioInfo.segments.size() <= 0) {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new FinishOnErrorListener(this));
            return;
        }
        this.channelInfo = audioInfo;
        duration = audioInfo.duration;
        // Posted to the views' queues, so these runnables run after channelInfo and duration are
        // already set.
        allTimeView.post(new ShowAllTimeRunnable(this));
        waveView.post(new ShowWaveRunnable(this));
        // Only the first segment's channel count is checked; one channel shows a warning dialog,
        // and the method has already stored everything before it.
        if (audioInfo.segments.get(0).channels == 1) {
            alert(R.string.ts, R.string.cwjysdsdyp, R.string.qd, new MonoWarningListener(this));
        }
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayFinished() {
    }


    /**
     * Clears the background first so that either the colour or the placeholder set below replaces
     * whatever was there before.
     */
    public final void refreshChannelInfo() {
        // 刷新界面
        waveView.setBackground(null);
        // A single amplitude or none counts as no waveform: length 1 gives the placeholder image,
        // length 2 gives the plain colour.
        if (amplitudes != null && amplitudes.length > 1) {
            waveView.setBackgroundColor(getResources().getColor(R.color.wave_bg));
        } else {
            waveView.setBackgroundResource(R.mipmap.music_wave);
        }
        waveView.setAmps(amplitudes);
        if (channelInfo != null && channelInfo.segments.size() > 0) {
            AudioInfo.AudioSegment segment = channelInfo.segments.get(0);
            String layout = segment.layout;
            // An empty layout becomes "<", the R.string.wz text and ">", which matches no case
            // below and is shown as it is.
            if (StringUtils.isEmpty(layout)) {
                StringBuilder stringBuilder = new StringBuilder("<");
                stringBuilder.append(getString(R.string.wz));
                stringBuilder.append(">");
                layout = stringBuilder.toString();
            }
            Context app = this.app;
            // Only common layouts get a localized name, the rest are shown as is
            switch (layout) {
                case "4.0":
                    layout = app.getString(R.string.sshr);
                    break;
                case "5.1":
                    layout = app.getString(R.string.wdysd);
                    break;
                case "5.1(side)":
                    layout = app.getString(R.string.wdysd);
                    break;
                case "7.1":
                    layout = app.getString(R.string.qdysd);
                    break;
                case "7.1(wide)":
                    layout = app.getString(R.string.qdysd);
                    break;
                case "7.1(wide-side)":
                    layout = app.getString(R.string.qdysd);
                    break;
                case "mono":
                    layout = app.getString(R.string.dsd);
                    break;
                case "quad":
                    layout = app.getString(R.string.sshr);
                    break;
                case "quad(side)":
                    layout = app.getString(R.string.sshr);
                    break;
                case "stereo":
                    layout = app.getString(R.string.lts);
                    break;
            }
            // Fills the format string with the mapped layout name and the first segment's channel
            // count, e.g. "stereo" with 2 channels gives the R.string.lts text and 2.
            String text = getString(R.string.sdtqts, layout, segment.channels);
            channelSplitView.setText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // The value and the mask are the same bits, so those window flags are switched on before
        // the layout is inflated.
        getWindow().setFlags(128, 128);
        setContentView(R.layout.activity_channel_split);
        initToolbar();
        setTitle(R.string.sdtq);
        this.sourcePath = getIntent().getStringExtra("KSFP");
        // With no path it toasts and finishes before any view or the player is created, leaving
        // those fields null.
        if (StringUtils.isEmpty(this.sourcePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }
        this.adLayout = (ViewGroup) getView(R.id.ll_ad);
        this.areaAdLayout = (ViewGroup) getView(R.id.ll_area_ad);
        this.waveView = (WaveView) getView(R.id.av_wave);
        this.channelSplitView = (TextView) getView(R.id.tv_channel_split);
        this.currentTimeView = (TextView) getView(R.id.tv_current_time);
        this.allTimeView = (TextView) getView(R.id.tv_all_time);
        this.keepPositionCheckBox = (AppCompatCheckBox) getView(R.id.accb_keep_position);
        this.okButton = getView(R.id.btn_ok);
        this.okButton.setOnClickListener(new OkClickListener(this));
        this.player = new XgmPlayer(getApp());
        this.player.callback = this;
        this.processor = new AudioCutPresenter(getApp(), this);
        // Initial wave setup is posted to the view's queue instead of running during creation.
        this.waveView.post(new InitWaveRunnable(this));
        this.waveView.setOnCursorChangeCallback(new CursorChangeCallback(this));
        // Google-channel builds show an interstitial at once; others schedule ShowAdRunnable on
        // the ad layout 30000 ms later.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            this.adLayout.postDelayed(new ShowAdRunnable(this), 30000);
        }
        // On this first call there are no amplitudes or media info yet, so only the placeholder
        // wave is set and the channel text is left alone.
        refreshChannelInfo();
    }

    @Override
    public void onProgress(double audioIndex, double playPosition) {
        // playPosition goes straight to the wave cursor as a float; audioIndex goes to the
        // runnable that updates currentTimeView.
        this.waveView.setCursor((float) playPosition);
        this.currentTimeView.post(new UpdateTimeRunnable(this, audioIndex));
    }

    @Override
    public void onDestroy() {
        // The release task is submitted to the shared TaskExecutor, so it runs apart from
        // onDestroy, which returns without waiting for it.
        ChannelReleaseTask channelReleaseTask = new ChannelReleaseTask(this);
        TaskExecutor.executor.submit(channelReleaseTask);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // player is still null when creation stopped early for a missing path, hence the check.
        if (this.player != null) {
            this.player.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.resume();
        }
        // The resume ad runnable is posted on the ad layout 2000 ms after each resume.
        this.adLayout.postDelayed(new ChannelResumeAdRunnable(this), 2000);
    }
}
