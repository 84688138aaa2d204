/*
 * Runs a screen for editing timed lyric lines against a media file. It checks that the path in the
 * intent exists, loads it through a ChannelMergePresenter, and asks the user to pick a lyric file
 * whose parsed lines fill both a RecyclerView list and a LyricsView. Playback time arrives through
 * onCurrentTime and is kept in currentTime, which stamps new lines added from the menu. Row
 * listeners and dialogs call back into seekToTime, confirmDelete, showEditDialog and
 * showTimePicker. Edits are re-sorted by sortAndRefresh and written by saveLrcFile, and list and
 * view updates are posted through runOnSafeUiThread.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.LyricsView;
import com.garrolix.media.cu;

import e.e.a.a.LrcParser;
import e.g.a.ScriptStore;
import e.g.a.d.SetLrcListRunnable;
import e.g.a.d.TimePickCallback;
import e.g.a.d.EditSaveCallback;
import e.g.a.d.SendClickListener;
import e.g.a.d.SaveClickListener;
import e.g.a.d.DelayedTipRunnable;
import e.g.a.d.PickFileListener;
import e.g.a.d.ShowAdRunnable;
import e.g.a.d.UpdateTimeRunnable;
import e.g.a.d.SaveLrcTask;
import e.g.a.d.RefreshLrcRunnable;
import e.g.a.d.MenuItemClickListener;
import e.g.a.d.DeleteConfirmListener;
import e.g.a.d.LrcTimeComparator;
import e.g.a.d.LrcItemComparator;
import e.g.a.d.UpdateVideoRectRunnable;
import e.g.a.d.ItemClickListener;
import e.g.a.d.DeleteItemListener;
import e.g.a.d.BeginItemListener;
import e.g.a.d.PlayItemListener;
import e.g.a.f.LrcLine;
import e.g.a.k.AudioTaskPresenter;
import e.g.a.k.k.ChannelMergePresenter;
import e.g.a.n.ReverbCallback;
import e.g.b.a.a.e.ViewHolder;
import e.g.b.a.a.e.ListItem;
import e.g.b.a.a.e.ListAdapter;
import e.g.b.a.a.e.SpaceItemDecoration;
import e.g.b.a.a.k.a.FilePickCallback;
import e.g.b.a.a.h.TimeDialogs;
import e.g.b.a.a.h.EditLrcDialog;
import e.g.b.a.a.l.Logger;
import e.g.b.a.b.i.Analytics;
import e.g.b.a.b.j.ResultHandler;
import e.g.b.b.b.NumberFormatter;
import e.g.b.b.b.StringUtils;
import e.g.b.b.b.TaskExecutor;
import e.g.c.ScriptRunner;
import e.g.c.AudioInfo;
import e.g.c.c.BaseActivity2;
import e.g.c.c.UpdateLyricsRunnable;
import e.g.c.c.ScrollLyricsRunnable;
import e.g.b.a.b.c.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LrcActivity extends BaseActivity2 implements ReverbCallback, FilePickCallback, LyricsView.OnScrollLyricsListener {

    /**
     * Built in the static block below with the class's simple name; it copies Logger.globalEnabled
     * once at class load, so later changes to that flag do not reach this logger.
     */
    public static final Logger logger;
    public ViewGroup adLayout = null;
    public LyricsView lyricsView = null;
    public RecyclerView lrcListView = null;
    public TextView tipsText = null;
    public View saveButton = null;
    public View sendButton = null;
    /**
     * Path of the media file taken from the intent extra; setup stops unless it names an existing
     * file.
     */
    public String lrcKey = null;
    /**
     * Lyric file chosen by the user; null until a pick succeeds and reset to null if it cannot be
     * opened, and saveLrcFile refuses to write while it is empty.
     */
    public String lrcFilePath = null;
    public ResultHandler easyActivityResult = new ResultHandler();
    /**
     * Set by onSurfaceViewSizeChanged; while either is zero, updateVideoRect and executeScript
     * return without doing anything.
     */
    public int surfaceWidth = 0, surfaceHeight = 0;
    public RectF videoRect = new RectF(0, 0, 0, 0);
    public AudioTaskPresenter lrcLoader = null;
    public AudioInfo playInfo = null;
    public ListAdapter<LrcLine> lrcAdapter = null;
    /**
     * Playback position in seconds from onCurrentTime; it is multiplied by 1000 to stamp a newly
     * added line in milliseconds.
     */
    public double currentTime = 0.0;
    /**
     * Used only to encode the text that saveLrcFile writes.
     */
    public Charset fileCharset = StringUtils.DEFAULT_CHARSET;

    static {
        boolean enabled = Logger.globalEnabled;
        Logger log = new Logger(LrcActivity.class.getSimpleName());
        log.enabled = enabled;
        logger = log;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_lrc);
        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.gcbj);

        adLayout = (ViewGroup) getView(R.id.ll_ad);
        lyricsView = (LyricsView) getView(R.id.rv_lrcs);
        lrcListView = (RecyclerView) getView(R.id.rv_lrcs2);
        tipsText = (TextView) getView(R.id.tv_tips);
        saveButton = getView(R.id.btn_save);
        sendButton = getView(R.id.btn_send);

        lyricsView.setPlayingTextColor(getResources().getColor(R.color.wave_color));

        lrcKey = getIntent().getStringExtra("KSFP");
        // A missing extra or a nonexistent file shows an error and finishes; the return skips all
        // later setup, so no listeners or presenter are created.
        if (StringUtils.isEmpty(lrcKey) || !new File(lrcKey).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            // Off the Google channel the ad runnable is posted with a 30 * 1000 ms delay, that is
            // 30 seconds.
            adLayout.postDelayed(new ShowAdRunnable(this), 30 * 1000);
        }

        saveButton.setOnClickListener(new SaveClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));

        lrcLoader = new ChannelMergePresenter(getApp(), this);
        // The presenter reports its result through onPlayInfoLoaded.
        lrcLoader.loadSource(lrcKey);

        lyricsView.setOnScrollLyricsListener(this);
        // onActivityResult passes every result to this handler, which has this activity as its
        // callback.
        easyActivityResult.callback = this;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.G1(LinearLayoutManager.VERTICAL);
        lrcListView.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.lrc_item_space));
        lrcListView.addItemDecoration(spaceItemDecoration);
        // Only view type 6 is bound; rows of any other type are left as inflated.
        lrcAdapter = new ListAdapter() {
            @Override
            public void onBind(ViewHolder holder, ListItem item, int position, int type) {
                LrcLine data = (LrcLine) item;
                if (type == 6) {
                    View beginView = holder.findView(R.id.ll_begin);
                    View deleteView = holder.findView(R.id.ll_delete);
                    View playView = holder.findView(R.id.itv_play);

                    TextView kssjText = (TextView) holder.findView(R.id.tv_kssj);
                    kssjText.setText(NumberFormatter.formatTime(data.time.longValue()));

                    String nullText = "<" + LrcActivity.this.getString(R.string.gcnr) + ">";
                    // Rows are numbered from 1, and an empty text shows the placeholder in angle
                    // brackets, so a line "Hi" at position 0 reads "1.Hi".
                    holder.setText(R.id.tv_text, (position + 1) + "." + (StringUtils.isNotEmpty(data.text) ? data.text : nullText));

                    // Each listener captures the position and line at bind time, so the list must
                    // be rebound after any reorder.
                    beginView.setOnClickListener(new BeginItemListener(this, position, data));
                    deleteView.setOnClickListener(new DeleteItemListener(this, position, data));
                    playView.setOnClickListener(new PlayItemListener(this, data));
                    holder.itemView.setOnClickListener(new ItemClickListener(this, position, data));
                }
            }
        };
        // Maps view type 6, the type given to every line added from the menu, to the row layout.
        lrcAdapter.viewLayouts.put(6, R.layout.activity_lrc_item);
        lrcListView.setAdapter(lrcAdapter);

        // On a fresh create lrcFilePath is still null here, so the file dialog opens straight
        // away.
        if (StringUtils.isEmpty(lrcFilePath)) {
            showPickFileDialog();
        }
    }

    /**
     * Shows a non-cancelable list from the gcdkxx array whose choice goes to PickFileListener; it
     * is reopened when a pick fails or the picked file cannot be opened.
     */
    public final void showPickFileDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(R.array.gcdkxx, new PickFileListener(this));
        builder.setTitle(R.string.wj);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    @Override
    public void onPlayInfoLoaded(AudioInfo videoInfo) {
        // Null info, a duration of zero or less, or no streams counts as unreadable and closes the
        // screen; otherwise the info is stored before the refresh is posted.
        if (videoInfo == null || videoInfo.duration <= 0.0 || videoInfo.streams.size() <= 0) {
            toastError(R.string.dkwjcw);
            finish();
        } else {
            playInfo = videoInfo;
            runOnSafeUiThread(new RefreshLrcRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume posts another tip runnable two seconds later.
        adLayout.postDelayed(new DelayedTipRunnable(this), 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        easyActivityResult.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFilesPicked(boolean success, String[] filePaths) {
        // Only the first picked path is used; a failed or empty pick brings the file dialog back.
        if (success && filePaths != null && filePaths.length > 0) {
            lrcFilePath = filePaths[0];
            loadLrcFile();
        } else {
            showPickFileDialog();
        }
    }

    /**
     * Parses with the default charset; a path that does not exist gives an empty list, so editing
     * can start from no lines at all.
     */
    public final void loadLrcFile() {
        Charset charset = StringUtils.DEFAULT_CHARSET;
        File file = new File(lrcFilePath);
        List<LrcLine> lrcLines = new ArrayList<>();
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                lrcLines = LrcParser.parse(inputStream, charset);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                lrcFilePath = null;
                showPickFileDialog();
                return;
            } finally {
                IoUtils.helper.closeQuietly(inputStream);
            }
        }
        runOnSafeUiThread(new SetLrcListRunnable(this, lrcLines));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lrc, menu);

        // Items with their own action view take the click themselves, so each action view gets a
        // listener that forwards it for its item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new MenuItemClickListener(this, menuItem));
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            // A new line gets the placeholder text, type 6 and the current time truncated to
            // milliseconds, e.g. 12.3456 s becomes 12345.
            LrcLine lrcLine = new LrcLine();
            lrcLine.text = "<" + getString(R.string.gcnr) + ">";
            lrcLine.type = 6;
            lrcLine.time = (long) (currentTime * 1000);
            lrcAdapter.items.add(lrcLine);
            sortAndRefresh();
            TaskExecutor.threadPool.submit(new SaveLrcTask(this));

            // The index is looked up after sorting because the sort moves the new line away from
            // the end.
            int index = lrcAdapter.items.indexOf(lrcLine);
            if (index >= 0) {
                lrcListView.smoothScrollToPosition(index);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sorts the adapter's list in place, redraws it and hands the same list to the LyricsView, so
     * both views show one order.
     */
    public final void sortAndRefresh() {
        Collections.sort(lrcAdapter.items, LrcItemComparator.INSTANCE);
        lrcAdapter.notifyDataSetChanged();
        lyricsView.setLrcItems(lrcAdapter.items);
    }

    @Override
    public void onSurfaceViewSizeChanged(int surfaceWidth, int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
        this.surfaceWidth = surfaceWidth;

        runOnSafeUiThread(new UpdateVideoRectRunnable(this));
    }

    /**
     * Needs play info with a positive duration and a known surface size; it centres a rectangle of
     * the scaled size inside the surface and stores it in videoRect.
     */
    public final void updateVideoRect() {
        if (playInfo == null || playInfo.duration <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) return;

        double scaleW = surfaceWidth * 1.0 / surfaceWidth;
        double scaleH = surfaceHeight * 1.0 / surfaceHeight;
        double minScale = Math.min(scaleW, scaleH);

        int videoRectWidth = (int) (surfaceWidth * minScale);
        int videoRectHeight = (int) (surfaceHeight * minScale);

        int videoRectLeft = (int) ((surfaceWidth - videoRectWidth) / 2);
        int videoRectTop = (int) ((surfaceHeight - videoRectHeight) / 2);

        videoRect.set(videoRectLeft, videoRectTop, videoRectLeft + videoRectWidth, videoRectTop + videoRectHeight);
    }

    @Override
    public void executeScript() {
        // Nothing runs before play info and a surface size exist or after the screen has finished;
        // the stored play_script_2 text is formatted with the media path, encoded, and run with
        // this activity as callback.
        if (playInfo == null || surfaceWidth <= 0 || surfaceHeight <= 0 || isFinished) {
            return;
        }

        StringBuilder cmdBuilder = new StringBuilder();

        cmdBuilder.append(StringUtils.format(ScriptStore.get("play_script_2"), lrcKey));

        ScriptRunner.run(IoUtils.helper.encode(cmdBuilder.toString()), this);
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {
    }

    @Override
    public ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public void onCurrentTime(double currentTime) {
        // The lyric update is posted before currentTime is stored, and the time display after.
        runOnSafeUiThread(new UpdateLyricsRunnable(this, currentTime));
        this.currentTime = currentTime;
        runOnSafeUiThread(new UpdateTimeRunnable(this, currentTime));
    }

    /**
     * Converts the line's milliseconds to seconds, stops playback if it is running, and starts two
     * seconds earlier, clamped at zero: 1500 ms gives 1.5, then -0.5, then 0.
     */
    public void seekToTime(long time, String lyric) {
        if (playInfo == null) return;

        double seekTime = (double) time / 1000;
        if (playing) {
            stopPlayer();
        }
        // start playing two seconds before the selected line
        seekTime -= 2;
        if (seekTime < 0) seekTime = 0;

        this.seekPosition = seekTime;

        runOnSafeUiThread(new ScrollLyricsRunnable(this));

        cu.fsued(getApp(), 12, seekTime);
    }

    public final void confirmDelete(LrcLine data) {

        // The confirm button hands the line to DeleteConfirmListener; the cancel button only
        // closes the dialog.
        alert(R.string.ts, R.string.qdsczxm, R.string.qd, new DeleteConfirmListener(this, data), R.string.qx);

    }

    public final void showEditDialog(LrcLine data) {

        // Opens a multi-line editor filled with the line's text; confirming goes to
        // EditSaveCallback with the same line.
        EditLrcDialog editLrcDialog = new EditLrcDialog(this);
        editLrcDialog.titleView.setText(R.string.gcnr);
        editLrcDialog.editText.setText(data.text);
        editLrcDialog.editText.setSingleLine(false);
        editLrcDialog.onConfirmListener = new EditSaveCallback(this, data);
        editLrcDialog.show();

    }

    public final void showTimePicker(LrcLine data) {

        // Splits milliseconds for the picker: 3723456 gives 456 ms and 3723 s, which becomes 1 h
        // and 123 s, then 2 min and 3 s.
        int sss = (int) ((long) data.time % 1000);
        int ss = (int) ((long) data.time / 1000);

        int h = ss / 3600;
        ss = ss % 3600;

        int m = ss / 60;
        int s = ss % 60;

        TimeDialogs.show(this, h, m, s, sss, new TimePickCallback(this, data));

    }

    public final void saveLrcFile(boolean silent) {
        // Without a chosen lyric file nothing is written; the error toast shows only when not
        // silent.
        if (StringUtils.isEmpty(lrcFilePath)) {
            if (!silent) {
                toastError(R.string.myzdgcwj);
            }
            return;
        }

        // Without the lyrics_vip feature the method returns here, before the analytics event and
        // without any message.
        if (!hasFeatureAuth("lyrics_vip")) {
            return;
        }
        Analytics.getInstance().logEvent(getApp(), "point_239");

        List<LrcLine> lrcLines = lrcAdapter.items;
        StringBuilder lrcContent = new StringBuilder();
        // Sorting happens in place, so the adapter's own list is reordered too.
        Collections.sort(lrcLines, LrcTimeComparator.INSTANCE);
        for (LrcLine line : lrcLines) {
            // Minutes are not wrapped at 60 and the fraction is in hundredths: 3723456 ms gives mm
            // 62, ss 3 and 45, written as "[62:03.45]".
            long time = (long) line.time;
            int sss = (int) (time % 1000);
            long ss = time / 1000;
            int ss2 = (int) (ss % 60);
            int mm2 = (int) (ss / 60);
            lrcContent.append(StringUtils.format("[%02d:%02d.%02d]%s\n", mm2, ss2, sss / 10, line.text));
        }

        byte[] data = lrcContent.toString().getBytes(fileCharset);

        boolean ok = false;
        File file = new File(lrcFilePath);
        // Missing parent folders are created; if they neither exist nor can be made, ok stays
        // false and the failure branch runs.
        if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
            OutputStream outputStream = null;
            try {
                // The whole file is overwritten; any exception leaves ok false, and the stream is
                // closed in every case.
                outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.flush();
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.helper.closeQuietly(outputStream);
            }
        }

        // When silent, both outcomes stay quiet: no toast and no analytics event.
        if (ok) {
            if (!silent) {
                Analytics.getInstance().logEvent(getApp(), "point_240");
                toastSuccess(R.string.gcybcdwj);
            }
        } else {
            if (!silent) {
                Analytics.getInstance().logEvent(getApp(), "point_241");
                toastError(R.string.gcbcsb);
            }
        }
    }
}
