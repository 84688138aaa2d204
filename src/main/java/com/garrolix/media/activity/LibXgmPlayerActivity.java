/*
 * Base player activity that wires a pause button, a seek bar and two time labels onto an SDL-based
 * player and keeps them in step with its position and duration callbacks. The paused flag, current
 * position and total duration are shared fields; callbacks and the pause toggle write them, and
 * updateTimeViews reads all three to redraw the controls. Updates are posted with
 * runOnSafeUiThread, and the views bound in onActivityCreated must exist before any update runs.
 */
package com.garrolix.media.activity;

import unnamed.Logger;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.plugins.utils.Bunker;
import com.garrolix.media.cu;
import com.garrolix.media.listeners.OnPlayerCallback;
import com.garrolix.media.sdl.SDLActivity;

import unnamed.TimeSeekBarListener;

import unnamed.PluginManager;

import unnamed.TextFormat;

public abstract class LibXgmPlayerActivity extends SDLActivity implements OnPlayerCallback
{
    public static final Logger log = Logger.getLogger(LibXgmPlayerActivity.class, Logger.DEFAULT);

    //////////////////////////////////////////////
    public IconTextView pauseButton = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public AppCompatSeekBar seekBar = null;
    public View controlsLayout;

    //////////////////////////////////////////////
    public boolean paused = false;
    public double allTime = -1;
    public double currentTime = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        Bunker.f0018(this.getApp());
        super.onActivityCreated(savedInstanceState);

        this.initToolbar();

        // Looping is switched on here; finish and onBackPressed switch it off before sending code
        // 14.
        setLoop(true);

        // These views are dereferenced without null checks in updateTimeViews, so they must be
        // bound before any refresh is posted.
        pauseButton = (IconTextView) this.getView(R.id.itv_pause);
        currentTimeView = (TextView) this.getView(R.id.tv_current_time);
        allTimeView = (TextView) this.getView(R.id.tv_all_time);
        seekBar = (AppCompatSeekBar) this.getView(R.id.acsb_time);
        controlsLayout = this.getView(R.id.cl_controls);

        pauseButton.setOnClickListener(v -> togglePlayback());

        seekBar.setOnSeekBarChangeListener(new TimeSeekBarListener(this));

        // If no duration has been reported yet, allTime is still -1, so the default 359999 is
        // applied through onAllTime; a later non-negative report replaces it.
        if (allTime < 0)
        {
            onAllTime(359999);
        }

        PluginManager.getInstance().handlePoint(this, "point_215");
    }

    /**
     * 停止音乐的播放，不退出该音乐的播放窗口
     */
    public final void stopPlayback()
    {
        // The button icon is not redrawn here; it changes on the next updateTimeViews call.
        paused = false;
        cu.fsuev(this.getApp(), 14);
    }

    /**
     * 切换音乐播放
     */
    public final void togglePlayback()
    {
        // The flag flips before the refresh is posted, so the redraw shows the new state.
        paused = !paused;
        cu.fsuev(this.getApp(), 1);
        runOnSafeUiThread(this::updateTimeViews);
    }

    @Override
    public final void finish()
    {
        this.setLoop(false);
        cu.fsuev(this.getApp(), 14);
        super.finish();
    }

    @Override
    public final void onBackPressed()
    {
        // super.onBackPressed is not called, so pressing back does not itself close the activity.
        this.setLoop(false);
        cu.fsuev(this.getApp(), 14);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCurrentTime(final double currentTime, boolean playing)
    {
        // The clamp runs inside the posted task, so it compares against allTime as it is when the
        // task runs.
        runOnSafeUiThread(() -> {
            // the current position never goes past the total duration
            this.currentTime = currentTime > allTime ? allTime : currentTime;
            updateTimeViews();
        });
    }

    @Override
    public final void onAllTime(double allTime)
    {
        // Negative durations are ignored and the previous value stays.
        if (allTime >= 0)
        {
            this.allTime = allTime;

            runOnSafeUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    updateTimeViews();
                }
            });
        }
    }

    @Override
    public void onSurfaceViewSizeChanged(int w, int h)
    {
    }

    private void updateTimeViews()
    {
        // Example: currentTime 61.9 floors to 61 for both the label and the progress; allTime
        // 125.5 sets max 125, while its label formats the unfloored value.
        int currentInt =  (int) Math.floor(currentTime);
        String currentTimeStr = TextFormat.formatSeconds(currentInt);
        currentTimeView.setText(currentTimeStr);
        seekBar.setProgress(currentInt);

        int allTimeInt =  (int) Math.floor(allTime);
        String allTimeStr = TextFormat.formatDuration(allTime);
        allTimeView.setText(allTimeStr);
        seekBar.setMax(allTimeInt);

        // A play icon is shown while paused, and a pause icon while playing.
        pauseButton.setText(paused ? R.string.ion_ios_play : R.string.ion_ios_pause);
    }

}
