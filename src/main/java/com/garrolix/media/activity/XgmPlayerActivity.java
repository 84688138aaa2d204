/*
 * Runs media playback in a full-screen SDL-based activity. A static launcher waits for any running
 * player surface to stop, then starts this activity with an intent that carries a title, a command
 * string, a file path and a duration. On creation the activity reads those extras, wires the
 * controls and, when a path is given, hands it to a background task. executeScript builds a
 * playback string from a probed file path, the passed command string or a file read from disk, and
 * passes it to the native executor. The native callbacks onAllTime and onCurrentTime feed duration
 * and position, which refreshControls shows in the labels, seek bar and icons.
 */
package com.garrolix.media.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.plugins.utils.Bunker;
import com.garrolix.libs.java.annotations.NotProguard;
import com.garrolix.media.cu;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.sdl.SDLActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AbapterAnimationEndListener;
import unnamed.AlertActionCallback;
import unnamed.AlertCallback;
import unnamed.AudioKitStorage;
import unnamed.CallStringArgCallback;
import unnamed.DispatchRunnable;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.PlayerSeekBarListener;
import unnamed.PlayerUiRunnable;
import unnamed.RunnableExceptionHandler;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TextFormat;
import unnamed.ViewClickListener;
import unnamed.ViewTouchListener;

public class XgmPlayerActivity extends SDLActivity implements OnPlayerCallback, AlertCallback
{
    public static final ExceptionHandlerHolder SYNC_LOCK = new ExceptionHandlerHolder();

    public ViewGroup playerContainer = null;
    public ViewGroup adContainer = null;

    public View controlsView = null;
    public View toastView = null;
    public IconTextView pauseButton = null;
    public IconTextView forwardButton = null;
    public IconTextView backwardButton = null;
    public IconTextView muteButton = null;
    public IconTextView toastIcon = null;

    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public TextView toastText = null;

    public AppCompatSeekBar timeSeekBar = null;

    public ContentLoadingProgressBar loadingBar = null;

    public boolean paused = false;
    public boolean muted = false;

    /**
     * Duration in seconds; -1 means unknown. onActivityCreated replaces a negative value with
     * 359999, and onAllTime ignores negative updates.
     */
    public double duration = -1.0;
    public double currentPosition = 0.0;
    public double playbackSpeed = 1.0;
    public double pendingSeek = 0.0;
    public double lastUpdate = 0.0;

    public int retryCount = 0;

    /**
     * executeScript tries the three script sources in this order: scriptFilePath when that file
     * exists, then scriptUrl, then the contents of scriptFile.
     */
    public String scriptUrl = null;
    public String scriptFilePath = null;

    public String scriptFile = null;

    /**
     * Blocks the caller for up to about five seconds, checking isSurfaceRunning once per second
     * and stopping after five failed checks; an interrupted sleep still uses up a check. It
     * returns false without launching if the surface is still running. Extras: str becomes
     * KEY_DATA_2 (the path given to the background task), str2 becomes KEY_DATA_3 (scriptUrl),
     * str3 becomes KEY_DATA_1 (the title) and d becomes KEY_DATA_4 (the duration).
     */
    public static boolean startPlayActivity(Context context, String str, String str2, String str3, double d)
    {
        int i = 5;
        boolean z;
        // wait up to five seconds for a previous player surface to stop
        while (true) {
            z = SDLActivity.isSurfaceRunning;
            if (!z || i <= 0) {
                break;
            } else {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i--;
            }
        }
        if (z) {
            return false;
        }
        Intent intent = new Intent(context, XgmPlayerActivity.class);
        intent.putExtra("KEY_DATA_2", str);
        intent.putExtra("KEY_DATA_3", str2);
        intent.putExtra("KEY_DATA_4", d);
        intent.putExtra("KEY_DATA_1", str3);
        context.startActivity(intent);
        return true;
    }

    @NotProguard
    public static boolean startPlayFileNoUiThread(Context context, String str, String str2)
    {
        // A null command string and a duration of -1 make the activity treat the duration as
        // unknown.
        return startPlayActivity(context, str, null, str2, -1.0d);
    }

    /**
     * Moves by a relative offset, clamped only at the end. For example, position 100 with duration
     * 120 and d = 30 gives 130, which is past the end, so it becomes seekTo(120). Otherwise the
     * stored position is updated and the relative d, not the new position, is sent on.
     */
    public final void seekBy(double d)
    {
        double d2 = this.currentPosition + d;
        if (d2 > this.duration) {
            seekTo(this.duration);
            return;
        }
        this.currentPosition = d2;
        runOnSafeUiThread(new PlayerUiRunnable(this, 1));
        cu.fsued(getApp(), 16, d);
    }

    /**
     * Unlike seekBy, it sends the absolute target position and does no clamping.
     */
    public final void seekTo(double d)
    {
        this.currentPosition = d;
        runOnSafeUiThread(new PlayerUiRunnable(this, 1));
        cu.fsued(getApp(), 12, d);
    }

    /**
     * i is a string resource shown as the icon glyph. An empty str hides the text line.
     * clearAnimation before startAnimation restarts the fade if a toast is already showing.
     */
    public final void showToast(final int i, String str)
    {
        boolean g = StringUtils.isNotEmpty(str);
        TextView textView = this.toastText;
        if (g) {
            textView.setText(str);
            this.toastText.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        this.toastIcon.setText(i);
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.ae_xgm_toast_fade_out);
        animationLoadAnimation.setAnimationListener(new AbapterAnimationEndListener(this, 1));
        this.toastView.clearAnimation();
        this.toastView.setVisibility(View.VISIBLE);
        this.toastView.startAnimation(animationLoadAnimation);
    }

    /**
     * The seek bar works in whole seconds, so both values are floored: position 65.7 shows as
     * progress 65. It touches views, so it must run on the UI thread.
     */
    public final void refreshControls()
    {
        int iFloor = (int) Math.floor(this.currentPosition);
        this.currentTimeView.setText(TextFormat.formatSeconds(iFloor));
        this.timeSeekBar.setProgress(iFloor);
        int iFloor2 = (int) Math.floor(this.duration);
        this.allTimeView.setText(TextFormat.formatDuration(this.duration));
        this.timeSeekBar.setMax(iFloor2);
        this.pauseButton.setText(this.paused ? R.string.ion_ios_play : R.string.ion_ios_pause);
        this.muteButton.setText(this.muted ? R.string.ion_ios_volume_off : R.string.ion_ios_volume_high);
    }

    @Override
    public final void onItemsReceived(ArrayList arrayList)
    {
    }

    @Override
    public final void executeScript()
    {
        String str;
        if (this.isFinished) return;

        boolean zG = StringUtils.isNotEmpty(this.scriptFilePath);
        // A path that is set but whose file is missing falls through to the other sources.
        if (zG && new File(this.scriptFilePath).exists()) {
            // The template differs for audio and non-audio files, and the path is inserted with
            // Locale.ENGLISH so the formatting does not depend on the device locale.
            String str2 = FileUtils.isAudioFile(this.scriptFilePath)
                    ? AudioKitStorage.getString("play_script_2")
                    : AudioKitStorage.getString("play_script_1");
            str = String.format(Locale.ENGLISH, str2, this.scriptFilePath);
            str = ScriptUtils.prepare(str);
        } else if (StringUtils.isNotEmpty(this.scriptUrl)) {
            str = this.scriptUrl;
        } else if (StringUtils.isNotEmpty(this.scriptFile)) {
            str = FileUtils.readText(new File(this.scriptFile));
        } else {
            str = null;
        }
        if (StringUtils.isNotEmpty(str)) {
            NativeMediaExecutor.play(str, this);
        } else {
            // nothing to play yet, back off briefly
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final ViewGroup getPlayerViewGroup()
    {
        return this.playerContainer;
    }

    @Override
    public final void onDialogRequested(MediaProbeResult mediaProbeResult)
    {
        // Rejects a missing, low-scoring, zero-length or video-less probe result with an alert, so
        // an audio-only file also ends here.
        if (mediaProbeResult == null
                || mediaProbeResult.lowProbeScore
                || mediaProbeResult.duration <= 0.0
                || mediaProbeResult.videoStreams.size() <= 0
        ) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertActionCallback(24, this));
            return;
        }
        // When this returns true, scriptFilePath stays unset and the other script sources still
        // apply.
        if (tryToDecodeRareFormats(mediaProbeResult,
                new PlayerCallbackHelper(getApp(), this),
                new CallStringArgCallback(4, this))
        ) {
            return;
        }
        // Setting the path makes the next executeScript call use the file branch.
        this.scriptFilePath = mediaProbeResult.filename;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        Bunker.f0018(getApp());
        setContentView(R.layout.ae_activity_xgm_player);
        // The player container is assigned before super.onActivityCreated, so getPlayerViewGroup
        // returns it from then on.
        this.adContainer = getView(R.id.ll_ad);
        this.playerContainer = getView(R.id.fl_player);
        this.loadingBar = getView(R.id.clpb_loading);
        super.onActivityCreated(bundle);
        initToolbar();
        setLoop(true);
        String title = getIntent().getStringExtra("KEY_DATA_1");
        if (StringUtils.areNotEmpty(new String[]{title})) {
            setTitle(title);
        } else {
            setTitle(R.string.app_name);
        }
        this.scriptUrl = getIntent().getStringExtra("KEY_DATA_3");
        this.scriptFile = getIntent().getStringExtra("KEY_DATA_5");
        String stringExtra = getIntent().getStringExtra("KEY_DATA_2");
        // Falls back to -1, meaning unknown, when the launcher passed no duration.
        this.duration = getIntent().getDoubleExtra("KEY_DATA_4", -1.0);
        Drawable indeterminateDrawable = this.loadingBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            // -1 as an ARGB int is opaque white, 0xFFFFFFFF.
            indeterminateDrawable.setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
        }
        this.pauseButton = getView(R.id.itv_pause);
        this.currentTimeView = getView(R.id.tv_current_time);
        this.allTimeView = getView(R.id.tv_all_time);
        this.timeSeekBar = getView(R.id.acsb_time);
        this.forwardButton = getView(R.id.itv_forward);
        this.backwardButton = getView(R.id.itv_backward);
        this.controlsView = getView(R.id.cl_controls);
        this.toastView = getView(R.id.cl_toast);
        this.toastIcon = getView(R.id.itv_toast);
        this.toastText = getView(R.id.tv_toast);
        this.muteButton = getView(R.id.itv_mute);
        this.pauseButton.setOnClickListener(new ViewClickListener(this, 0));
        this.muteButton.setOnClickListener(new ViewClickListener(this, 1));
        this.forwardButton.setOnClickListener(new ViewClickListener(this, 2));
        this.backwardButton.setOnClickListener(new ViewClickListener(this, 3));
        this.timeSeekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(1, this));
        this.controlsView.setOnTouchListener(new ViewTouchListener(this, 2));
        this.toastView.setVisibility(View.GONE);
        if (this.duration < 0.0) {
            // unknown duration: fall back to 99:59:59
            onAllTime(359999.0d);
        }
        FileActivityBase.checkPoint(this, "point_215");
        this.adContainer.postDelayed(new PlayerUiRunnable(this, 0), 1000L);
        // The progress dialog and background task only start when a non-blank path was passed.
        if (StringUtils.isNotBlank(stringExtra)) {
            showProgressDialog();
            TaskExecutor.execute(new DispatchRunnable(16, this, stringExtra));
        }
    }

    @Override
    public final void onAllTime(double d)
    {
        // A negative value is dropped, so the -1 meaning unknown never replaces a known duration.
        if (d >= 0.0d) {
            this.duration = d;
            runOnSafeUiThread(new PlayerUiRunnable(this, 2));
        }
    }

    @Override
    public final void onBackPressed()
    {
        // Turns off the loop and sends event 14 without calling super, so this override does not
        // finish the activity itself.
        setLoop(false);
        cu.fsuev(getApp(), 14);
    }

    @Override
    public final void onCurrentTime(double d, boolean z)
    {
        // The check uses the stored position before d is applied, so a native resize is requested
        // on every update during roughly the first three seconds.
        if (this.currentPosition <= 3.0d) {
            SDLActivity.onNativeResize();
        }
        runOnSafeUiThread(new RunnableExceptionHandler(this, d, 14));
    }
}
