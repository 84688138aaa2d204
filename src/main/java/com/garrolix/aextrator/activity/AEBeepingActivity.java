/*
 * Plays one audio file on loop beside its waveform and lets the user mark millisecond ranges in
 * which a looping beep sound is played over it. The probe-result callback validates the file and
 * stores audioInfo and duration, and the waveform callback stores the samples and starts playback.
 * On each clock tick, onPlayClock moves the cursor and starts or pauses the beep depending on
 * whether the current time falls inside any segment in the adapter's list. Export passes login,
 * segment, feature and score checks before pausing all sound and handing work to a background
 * runnable.
 */
package com.garrolix.aextrator.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import java.util.ArrayList;

import unnamed.ActionTask;
import unnamed.ActivityHolder3;
import unnamed.AudioEditorListener;
import unnamed.AudioPlayerCallback;
import unnamed.BeepingAdapter;
import unnamed.BeepingButtonListener;
import unnamed.BeepingCallback;
import unnamed.BeepingDialogListener;
import unnamed.BeepingRunnable;
import unnamed.BeepingSegment;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.ValueUpdateRunnable;

public class AEBeepingActivity extends FileActivityBase implements AudioPlayerCallback, AudioEditorListener
{
    static
    {
        // Makes sure the handler holder class is initialized
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    public ViewGroup adContainer = null;
    public LinearLayout footerLayout = null;

    public WaveView waveView = null;
    public ListView listView = null;
    public TextView currentTimeView = null;
    public TextView totalTimeView = null;
    public View okButton = null;

    public BeepingAdapter adapter = null;
    public ActivityHolder3 helper = null;

    /**
     * Length of the probed audio in seconds; stays 0 until a valid probe result is accepted.
     */
    public double duration = 0;

    /**
     * Null until onDialogRequested accepts a probe result, and addSegment adds nothing while it is
     * null.
     */
    public MediaProbeResult audioInfo = null;

    public String filePath = null;
    public XgmPlayer player = null;
    /**
     * Released and set to null in onDestroy, so every use checks for null first.
     */
    public MediaPlayer beepPlayer = null;
    /**
     * Starts as an empty array and is replaced by whatever samples onWaveformData receives.
     */
    public float[] waveData = new float[]{};

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_beeping);
        initToolbar();
        setTitle(R.string.ypdm);

        // A missing or empty path ends the activity before any view is looked up.
        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        waveView = getView(R.id.av_wave);
        currentTimeView = getView(R.id.tv_current_time);
        totalTimeView = getView(R.id.tv_all_time);
        listView = getView(R.id.lv_beeping);
        okButton = getView(R.id.btn_ok);

        // Vertical, full-width footer with wrapped height, appended below the segment rows.
        footerLayout = new LinearLayout(this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footerLayout);

        okButton.setOnClickListener(new BeepingButtonListener(this, 1));

        getApp();
        player = new XgmPlayer();
        // Registers this activity as the player's listener, so the onPlay* and data callbacks
        // below come back here.
        player.listener = this;

        helper = new ActivityHolder3(getApp(), this);

        waveView.post(new BeepingRunnable(this, 5));
        waveView.setOnCursorChangeCallback(new BeepingCallback(this));

        adapter = new BeepingAdapter(this, R.layout.ae_activity_beeping_item);
        // Kept at 0 until a probe result supplies the real length, rounded up to whole seconds.
        adapter.maxDurationMs = 0;
        adapter.parent = this;
        listView.setAdapter(adapter);

        // Looping, so once started the beep keeps sounding until onPlayClock, onPause or export
        // pauses it.
        beepPlayer = MediaPlayer.create(this, R.raw.beep);
        beepPlayer.setLooping(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.ae_menu_concat, menu);
        // Items with a custom action view get their own click listener, because clicks on an
        // action view do not reach onOptionsItemSelected on their own.
        for (int k = 0; k < menu.size(); k++)
        {
            MenuItem item = menu.getItem(k);
            View view = item.getActionView();
            if (view != null)
            {
                view.setOnClickListener(new DismissClickListener(10, this, item));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add)
        {
            addSegment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (player != null)
        {
            player.resumeIfPaused();
        }
        adContainer.postDelayed(new BeepingRunnable(this, 7), 2000);
    }

    @Override
    public void onPause()
    {
        // Both players are paused before super.onPause so no sound keeps going while the screen is
        // hidden.
        if (player != null)
        {
            player.pauseIfPlaying();
        }
        if (beepPlayer != null && beepPlayer.isPlaying())
        {
            beepPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        if (beepPlayer != null)
        {
            beepPlayer.release();
            beepPlayer = null;
        }
        TaskExecutor.execute(new BeepingRunnable(this, 6));
        super.onDestroy();
    }

    /**
     * Gates run in a fixed order: login, at least one segment, feature right, then score. Each
     * failing gate shows its own prompt and returns before any work starts. The score gate checks
     * login again to choose between the login prompt and the score prompt.
     */
    public static void exportBeeping(AEBeepingActivity aeBeepingActivity)
    {
        if (aeBeepingActivity.app.isNotLoggedIn())
        {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(aeBeepingActivity);
            return;
        }

        if (aeBeepingActivity.adapter.dataList.size() <= 0)
        {
            aeBeepingActivity.toastError(R.string.swtjdmsjd);
            return;
        }

        if (!aeBeepingActivity.hasFeatureAuth("beeping_vip"))
        {
            aeBeepingActivity.alertNeedVip();
            return;
        }

        if (aeBeepingActivity.scoreNotEnough("beeping_score"))
        {
            if (aeBeepingActivity.app.isNotLoggedIn())
            {
                aeBeepingActivity.alertNeedLogin();
            }
            else
            {
                aeBeepingActivity.alertNeedScore("beeping_score");
            }
            return;
        }

        // The dialog starts at "0%", and both the main player and the beep are paused before the
        // background job starts.
        aeBeepingActivity.showProgressDialog(aeBeepingActivity.getString(R.string.ywc, "0%"));
        aeBeepingActivity.player.setPaused(true);
        if (aeBeepingActivity.beepPlayer != null && aeBeepingActivity.beepPlayer.isPlaying())
        {
            aeBeepingActivity.beepPlayer.pause();
        }
        TaskExecutor.execute(new BeepingRunnable(aeBeepingActivity, 4));
    }

    /**
     * The loop keeps the endMs of the last list entry, not the largest one. The new segment starts
     * there and lasts 1000 ms: an empty list gives 0–1000, and a list ending at 3000 gives
     * 3000–4000.
     */
    public final void addSegment()
    {
        int lastMsec = 0;
        for (int k = 0; k < adapter.dataList.size(); k++)
        {
            BeepingSegment segment = (BeepingSegment) this.adapter.dataList.get(k);
            lastMsec = segment.endMs;
        }
        int nextMsec = lastMsec + 1000;

        // Only the new start is checked against the duration, so the end may run past it.
        // Nothing is added until onMediaProbed has set audioInfo.
        if (audioInfo == null)
        {
            return;
        }
        // Example: with a duration of 3.5 s, a last end of 4000 gives 4.0 > 3.5 and is rejected,
        // while a last end of 3000 gives 3.0 and is accepted.
        double nextSec = (double) lastMsec / 1000d;
        if (nextSec > audioInfo.duration)
        {
            toastError(R.string.ydjwwfzzjgdx);
            return;
        }

        BeepingSegment segment = new BeepingSegment();
        segment.volume = 0.0;
        segment.startMs = (int) lastMsec;
        segment.endMs = (int) nextMsec;
        adapter.dataList.add(segment);
        adapter.notifyDataSetChanged();

        updateList();
    }

    /**
     * Converts seconds to milliseconds by truncation and then scans linearly with both ends
     * inclusive. For a segment 1000–2000, a time of 2.0 s gives 2000 and counts as inside, and
     * 2.0009 s also truncates to 2000. Overlapping segments are fine, because the first match
     * returns.
     */
    public final boolean isInSegment(double timeSec)
    {
        if (adapter.dataList.size() > 0)
        {
            int msec = (int) (timeSec * 1000);
            for (int k = 0; k < adapter.dataList.size(); k++)
            {
                BeepingSegment segment = (BeepingSegment) adapter.dataList.get(k);
                if (segment.startMs <= msec && msec <= segment.endMs)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final void updateList()
    {
        TaskExecutor.execute(new BeepingRunnable(this, 0));
    }

    @Override
    public void onWaveformData(float[] wfsFloats)
    {
        // Samples are kept and posted to the wave view. Playback starts only if the file loads;
        // otherwise an error alert is shown.
        waveData = wfsFloats;
        waveView.post(new ActionTask(this, wfsFloats, 18));
        updateList();
        if (player.load(filePath))
        {
            player.setLoopCount(-1);
            player.play();
        }
        else
        {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new BeepingDialogListener(this, 2));
        }
    }

    @Override
    public void onItemsReceived(ArrayList supportOutputExtensionList)
    {
    }

    @Override
    public void onDialogRequested(MediaProbeResult mpr)
    {
        // Rejects a null result, a low probe score, a non-positive duration or no audio streams.
        if (mpr == null || mpr.lowProbeScore || mpr.duration <= 0 || mpr.audioStreams.size() <= 0)
        {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new BeepingDialogListener(this, 0));
            return;
        }
        // A true return means the rare-format path has taken over this file, so nothing more is
        // set up here.
        if (tryToDecodeRareFormats(mpr, helper, new BeepingCallback(this)))
        {
            return;
        }
        if (fileNameNotLegalAndAlert(mpr.filename))
        {
            return;
        }

        // Stored only after every check passes, which is what enables addSegment.
        audioInfo = mpr;
        duration = mpr.duration;

        int newDuration = ((int) (duration * 1000));
        // Rounds up to whole seconds in ms by integer division: 12.3 s gives 12300, then
        // (12300+999)/1000*1000 = 13000. Exactly 12.0 s stays 12000.
        adapter.maxDurationMs = (newDuration + 999) / 1000 * 1000;

        runOnSafeUiThread(new BeepingRunnable(this, 1));
        totalTimeView.post(new BeepingRunnable(this, 2));
        waveView.post(new BeepingRunnable(this, 3));
    }

    @Override
    public void onPlayStart()
    {
    }

    @Override
    public void onPlayClock(double time, double progress)
    {
        // The cursor takes the progress fraction, while the time text is updated from the time in
        // seconds.
        waveView.setCursor((float) progress);
        currentTimeView.post(new ValueUpdateRunnable(this, time, 3));

        if (beepPlayer != null)
        {
            if (isInSegment(time))
            {
                if (!beepPlayer.isPlaying())
                {
                    // The beep restarts from its beginning only when it is not already playing and
                    // this native call on the player's handle returns 1; the handle is passed true
                    // just before the restart.
                    if (fpl.gst(player.nativeHandle) == 1)
                    {
                        fpl.sl(player.nativeHandle, true);
                        beepPlayer.seekTo(0);
                        beepPlayer.start();
                    }
                }
            }
            else
            {
                // Outside every segment the beep is paused on each progress tick while it plays.
                fpl.sl(player.nativeHandle, false);
                if (beepPlayer.isPlaying())
                {
                    beepPlayer.pause();
                }
            }
        }
    }

    @Override
    public void onPlayEnd()
    {
    }
}
