/*
 * Plays an audio file and sounds a looping beep while playback lies inside user-defined time
 * spans. The path comes from the "KSFP" intent extra, an XgmPlayer plays it, a WaveView follows
 * its progress, and a SegmentAdapter holds SegmentItem spans in milliseconds. onWaveLoaded
 * supplies the duration that bounds new spans, and onSamplesReady opens the file. Each
 * onPlaybackProgress call checks the position against every span to start or pause the beep
 * MediaPlayer. Span changes are saved by submitting WriteSegmentsTask to the shared TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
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
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import core.kit.app.adapter.SegmentAdapter;
import core.kit.app.model.SegmentItem;
import core.kit.app.presenter.AudioPresenter;
import core.kit.app.presenter.impl.AudioCutPresenter;
import core.kit.app.ui.AdRefreshRunnable;
import core.kit.app.ui.BaseActivity;
import core.kit.app.ui.CleanupTask;
import core.kit.app.ui.CurrentTimeRunnable;
import core.kit.app.ui.CursorChangeListener;
import core.kit.app.ui.DialogExitListener;
import core.kit.app.ui.DialogRetryListener;
import core.kit.app.ui.InterstitialRunnable;
import core.kit.app.ui.ListRefreshRunnable;
import core.kit.app.ui.MenuItemClickListener2;
import core.kit.app.ui.OkClickListener2;
import core.kit.app.ui.TotalTimeRunnable;
import core.kit.app.ui.WaveInitRunnable;
import core.kit.app.ui.WaveRefreshRunnable;
import core.kit.app.ui.WriteSegmentsTask;
import core.kit.app.view.PlayerCallback;
import core.kit.common.android.base.util.Logger;
import core.kit.common.jvm.util.StringUtils;
import core.kit.common.jvm.util.TaskExecutor;
import core.kit.media.AudioInfo;

import java.util.List;

public class BeepingActivity extends BaseActivity implements PlayerCallback, XgmPlayer.Listener
{
    public static final Logger LOG;

    static
    {
        boolean debug = Logger.debugEnabled;
        Logger logger = new Logger(BeepingActivity.class.getSimpleName());
        logger.enabled = debug;
        LOG = logger;
    }

    public ViewGroup adContainer = null;
    public LinearLayout footerLayout = null;
    public WaveView waveView = null;
    public ListView listView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public View okButton = null;
    public SegmentAdapter segmentAdapter = null;
    public AudioPresenter audioPresenter = null;
    public double durationSeconds = 0;
    public AudioInfo waveData = null;
    public String filePath = null;
    public XgmPlayer player = null;
    /**
     * Created in onActivityCreated and set to null after release in onDestroy, which is why every
     * use checks for null.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Starts as an empty array, so it is never null before onSamplesReady replaces it.
     */
    public float[] samples = new float[0];

    @Override
    public void onSamplesReady(float[] samples)
    {
        this.samples = samples;
        WriteSegmentsTask task = new WriteSegmentsTask(this);
        TaskExecutor.executor.submit(task);
        // The samples are stored and a save is submitted before the open. Only a successful open
        // is followed by the two fpl calls on the handle, and a failure shows an alert with
        // DialogRetryListener.
        if (player.open(filePath))
        {
            fpl.lc(player.handle, -1);
            fpl.pl(player.handle);
        }
        else
        {
            this.alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new DialogRetryListener(this));
        }
    }

    @Override
    public void onPlaybackProgress(double currentSeconds, double progress)
    {
        waveView.setCursor((float) progress);
        // The time label is updated through View.post, which runs the Runnable on the UI thread.
        currentTimeView.post(new CurrentTimeRunnable(this, currentSeconds));
        if (mediaPlayer != null)
        {
            if (isInSegment(currentSeconds))
            {
                // The beep starts only if it is not already playing and fpl.gst returns 1 for the
                // handle, and it always restarts from position 0.
                if (!mediaPlayer.isPlaying())
                {
                    int loop = fpl.gst(player.handle);
                    if (loop == 1)
                    {
                        fpl.sl(player.handle, true);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                }
            }
            else
            {
                // Outside every span a playing beep is paused, so entering a span again starts it
                // from 0.
                fpl.sl(player.handle, false);
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onFormatsLoaded(List<Format> formats)
    {
    }

    @Override
    public void onPlaybackStarted()
    {
    }

    @Override
    public void onPlaybackCompleted()
    {
    }

    @Override
    public void onWaveLoaded(AudioInfo wavedata)
    {
        // Null means the wave failed to load; the alert uses DialogExitListener rather than the
        // retry listener used when opening fails.
        if (wavedata == null)
        {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new DialogExitListener(this));
        }
        else
        {
            waveData = wavedata;
            durationSeconds = wavedata.duration;

            // 把长度向上取整到1000的倍数
            int size = (int) (durationSeconds * 1000) + 999;
            size /= 1000;
            // Example: 3.2 s gives 3200 + 999 = 4199, integer division gives 4, and maxMillis is
            // 4000; exactly 3.0 s stays at 3000.
            segmentAdapter.maxMillis = size * 1000;

            runOnSafeUiThread(new ListRefreshRunnable(this));
            allTimeView.post(new TotalTimeRunnable(this));
            waveView.post(new WaveRefreshRunnable(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_beeping);
        initToolbar();
        setTitle(R.string.ypdm);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("KSFP");

        // An empty or missing path finishes the activity before any view or player is created.
        if (StringUtils.isEmpty(filePath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        waveView = (WaveView) getView(R.id.av_wave);
        currentTimeView = (TextView) getView(R.id.tv_current_time);
        allTimeView = (TextView) getView(R.id.tv_all_time);
        listView = (ListView) getView(R.id.lv_beeping);
        okButton = getView(R.id.btn_ok);
        // The empty footer uses AbsListView.LayoutParams because ListView children require that
        // params type.
        footerLayout = new LinearLayout(this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footerLayout);

        okButton.setOnClickListener(new OkClickListener2(this));

        player = new XgmPlayer(getApp());
        player.listener = this;
        audioPresenter = new AudioCutPresenter(getApp(), this);

        waveView.post(new WaveInitRunnable(this));
        waveView.setOnCursorChangeCallback(new CursorChangeListener(this));

        // When isGoogleChannel() is true the interstitial shows at once; otherwise
        // InterstitialRunnable runs 30000 ms later.
        if (isGoogleChannel())
        {
            showInterstitial();
        }
        else
        {
            adContainer.postDelayed(new InterstitialRunnable(this), 30000);
        }

        segmentAdapter = new SegmentAdapter(this, R.layout.activity_beeping_item);
        listView.setAdapter(segmentAdapter);

        // Looping keeps the beep sounding for as long as playback stays inside a span.
        mediaPlayer = MediaPlayer.create(this, R.raw.beep);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        final CleanupTask task = new CleanupTask(this);
        TaskExecutor.executor.submit(task);
        super.onDestroy();
    }

    /**
     * Appends a 1000 ms span that starts at the end of the last list item: an empty list gives
     * 0–1000, and a last end of 3000 gives 3000–4000. Nothing is added before the wave loads, or
     * when that start is past the duration (5000 ms against 4.2 s). Only the start is checked, so
     * the end can lie up to 1000 ms past the duration.
     */
    public final void addSegment()
    {
        int maxSeconds = 0;
        for (int i = 0; i < segmentAdapter.getCount(); i++)
        {
            SegmentItem item = (SegmentItem) segmentAdapter.getItem(i);
            maxSeconds = item.endMillis;
        }
        int cha = maxSeconds + 1000;
        if (this.waveData == null)
            return;
        if ((maxSeconds / 1000.0) > this.waveData.duration)
        {
            this.toastError(R.string.ydjwwfzzjgdx);
            return;
        }
        SegmentItem segment = new SegmentItem();
        segment.level = 0;
        segment.startMillis = maxSeconds;
        segment.endMillis = cha;
        segmentAdapter.items.add(segment);
        segmentAdapter.notifyDataSetChanged();
        saveSegments();
    }

    /**
     * Seconds are truncated to whole milliseconds and both span ends are inclusive. For example,
     * 1.9996 s becomes 1999 and 2.0 s becomes 2000, and both fall inside 1000–2000.
     */
    public final boolean isInSegment(double currentSeconds)
    {
        if (segmentAdapter.getCount() <= 0)
            return false;
        int millis = (int) (currentSeconds * 1000);
        for (int i = 0; i < segmentAdapter.getCount(); i++)
        {
            SegmentItem item = (SegmentItem) segmentAdapter.getItem(i);
            if ((item.startMillis <= millis) && (millis <= item.endMillis))
            {
                return true;
            }
        }
        return false;
    }

    public void saveSegments()
    {
        WriteSegmentsTask task = new WriteSegmentsTask(this);
        TaskExecutor.executor.submit(task);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_concat, menu);
        // Items with an action view get MenuItemClickListener2, because clicks on a custom action
        // view do not reach onOptionsItemSelected.
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem item = menu.getItem(i);
            final View view = item.getActionView();
            if (view != null)
            {
                view.setOnClickListener(new MenuItemClickListener2(this, item));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_add)
        {
            addSegment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        // onResume resumes only the main player; the beep restarts on the next progress callback
        // that falls inside a span and passes the fpl.gst check.
        if (player != null)
        {
            player.pause();
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (player != null)
        {
            player.resume();
        }
        adContainer.postDelayed(new AdRefreshRunnable(this), 2000);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }


}
