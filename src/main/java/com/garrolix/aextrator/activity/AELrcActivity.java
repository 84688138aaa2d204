/*
 * Lyric editor screen. It probes the media file named by the "KSFP" intent extra and plays it
 * through a native script once the probe has passed and the surface has a size. It also edits a
 * list of timed lines loaded from a chosen .lrc file. Those lines live in the adapter's item list,
 * which both the UI thread and background tasks use, so every sort or add synchronizes on the list
 * itself. Playback time reported through onCurrentTime is kept so a new line can be stamped at the
 * current position. saveLrcFile sorts the list and writes it back to lrcFile, one timed line per
 * entry.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.LyricsView;
import com.garrolix.media.sdl.SDLActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AlertCallback;
import unnamed.OnScrollLyricsListener;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AlertDialogBuilder;
import unnamed.ListItemBinder;
import unnamed.DialogClickListener;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.IoUtils;
import unnamed.MediaProbeResult;
import unnamed.PlayerCallbackHelper;
import unnamed.ActionTask;
import unnamed.DismissClickListener;
import unnamed.DecodeCallback;
import unnamed.KindedWrapper;
import unnamed.SpaceItemDecoration;
import unnamed.ActivityRunnable;
import unnamed.TaskExecutor;
import unnamed.FileActivityBase;
import unnamed.ActivityDialogListener;
import unnamed.ActivityClickListener;
import unnamed.ExportDialogs;
import unnamed.RecordComparator;
import unnamed.NativeMediaExecutor;
import unnamed.LoginManager;
import unnamed.ScriptUtils;
import unnamed.SplitTask;
import unnamed.FileShareUtils;
import unnamed.FileUtils;
import unnamed.AudioKitStorage;
import unnamed.MainHandlerHolder;
import unnamed.LrcItem;

public class AELrcActivity extends AudioPlayerBaseActivity implements AlertCallback, OnScrollLyricsListener {

    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

    public ViewGroup adContainer = null;
    public LyricsView lyricsView = null;
    public RecyclerView lrcRecycler = null;
    public TextView tipsView = null;
    public View saveButton = null;
    public View sendButton = null;

    /**
     * Path of the media being played, taken from the intent; the lyric file itself is lrcFile,
     * which stays null until a .lrc pick loads and is cleared again when a load fails.
     */
    public String lrcPath = null;
    public File lrcFile = null;

    /**
     * Set by onSurfaceViewSizeChanged; executeScript and updateDrawRect do nothing while either is
     * zero.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public final RectF drawRect = new RectF(0, 0, 0, 0);

    public PlayerCallbackHelper lrcLoader = null;
    /**
     * Only set after onDialogRequested's checks pass; while null, seekToMillis, executeScript and
     * updateDrawRect return without effect.
     */
    public MediaProbeResult audioInfo = null;

    public ListItemBinder lrcAdapter = null;

    /**
     * Last playback position in seconds from onCurrentTime; new lines take it converted to
     * milliseconds.
     */
    public double currentTime = 0.0;

    /**
     * The same charset is used by loadLrcFile and saveLrcFile, so a file is written back in the
     * encoding it was read with.
     */
    public final Charset charset = StringUtils.DEFAULT_CHARSET;

    /**
     * Receives the probe result for lrcPath. A null result, a low probe score, a duration of zero
     * or less, or no audio streams leads to an alert. A rare format may be handed to
     * tryToDecodeRareFormats, and an illegal file name stops with its own alert. Only after all
     * these checks is audioInfo stored and the UI runnable posted.
     */
    @Override
    public final void onDialogRequested(MediaProbeResult mediaProbeResult) {

        if (mediaProbeResult == null || mediaProbeResult.lowProbeScore || mediaProbeResult.duration <= 0 || mediaProbeResult.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new ActivityDialogListener(this, 1));
            return;
        }

        PlayerCallbackHelper playerCallbackHelper = this.lrcLoader;

        // When this returns true the rare-format path has taken over, so audioInfo is left unset
        // here.
        if (tryToDecodeRareFormats(mediaProbeResult, playerCallbackHelper, new DecodeCallback(14, this))) {
            return;
        }

        if (fileNameNotLegalAndAlert(mediaProbeResult.filename)) {
            return;
        }

        this.audioInfo = mediaProbeResult;

        runOnSafeUiThread(new ActivityRunnable(this, 3));
    }

    /**
     * Acts on the index picked in the source dialog. 0 asks for a name in an input dialog with an
     * empty default, 1 opens the picker for one file of any type, and 2 posts work onto the SDL
     * surface. Any other value does nothing.
     */
    public static void handleSourceChoice(AELrcActivity activity, int choice) {
        if (choice == 0) {
            KindedWrapper spaceDialogWrapper = new KindedWrapper(4, activity);
            ExportDialogs.showInputDialog(activity, activity.getString(R.string.gcwjm), "", spaceDialogWrapper);
            return;
        }
        if (choice == 1) {
            activity.pickFiles(new String[]{"*"}, 1);
        } else if (choice == 2) {
            ActivityRunnable transcoder = new ActivityRunnable(activity, 2);
            View surface = SDLActivity.mSurface;
            // With no SDL surface yet, choice 2 is dropped without any message.
            if (surface != null) {
                surface.post(transcoder);
            }
        }
    }

    /**
     * Checks run in a fixed order: login first, then the probe result, decoder support and the
     * "lyrics_vip" feature. The background task starts only when all of them pass.
     */
    public static void startGenerate(AELrcActivity activity) {
        if (activity.app.needsLogin()) {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(activity);
            return;
        }

        MediaProbeResult mediaProbeResult = activity.audioInfo;
        if (mediaProbeResult == null || mediaProbeResult.lowProbeScore || mediaProbeResult.duration <= 0 || mediaProbeResult.audioStreams.size() <= 0) {
            activity.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new DialogClickListener(9));
            return;
        }

        if (FileActivityBase.unSupportAudioDecoder(mediaProbeResult)) {
            activity.alertUnSupportAudioDecoderAndFinish(mediaProbeResult);
            return;
        }

        if (!activity.hasFeatureAuth("lyrics_vip")) {
            activity.alertNeedVip();
            return;
        }

        TaskExecutor.execute(new ActivityRunnable(activity, 4));
    }

    /**
     * Keeps the time for stamping new lines, then posts a UI task carrying the same seconds value.
     */
    @Override
    public final void onCurrentTime(double sec, boolean playing) {
        super.onCurrentTime(sec, playing);
        this.currentTime = sec;
        runOnSafeUiThread(new SplitTask(this, sec, 7));
    }

    /**
     * The file is shared as a FileProvider content Uri, so it must exist; the MIME type comes from
     * a dummy name with an .lrc extension.
     */
    public static void shareLrc(AELrcActivity activity) {
        if (activity.app.needsLogin()) {
            LoginManager.getInstance().getClass();
            LoginManager.openLoginActivity(activity);
            return;
        }

        File lrcFile = activity.lrcFile;
        if (lrcFile == null || !lrcFile.exists()) {
            activity.toastError(R.string.myzdgcwj);
            return;
        }

        Uri uri = FileProvider.getUriForFile(activity.getApp(), activity.getString(R.string.file_provider_authorities), activity.lrcFile);
        FileShareUtils.shareUri(activity, null, uri, FileUtils.getMimeType("xxx.lrc"));
    }

    /**
     * With isAuto true the save is quiet: a missing file, a successful write and a failed write
     * all end without a toast or checkpoint. A missing "lyrics_vip" feature returns silently in
     * both modes.
     */
    public final void saveLrcFile(final boolean isAuto) {
        if (FileUtils.isMissing(this.lrcFile)) {
            if (!isAuto) {
                toastError(R.string.myzdgcwj);
            }
            return;
        }

        if (!hasFeatureAuth("lyrics_vip")) {
            return;
        }

        FileActivityBase.checkPoint(getApp(), "point_239");

        List<LrcItem> data = this.lrcAdapter.items;
        StringBuilder sb = new StringBuilder();
        // A quiet save runs in the background: the list is locked while it is sorted and walked, as
        // refreshLyrics locks it while the screen re-sorts it.
        synchronized (data) {
            Collections.sort(data, new RecordComparator(2));
            // Each line is written as [mm:ss.xx]text
            for (LrcItem lrcSentence : data) {
                // Example: time 83456 ms gives ms 456, s 83, sec 23, min 1, written as [01:23.45].
                // Hundredths are truncated, not rounded. Minutes are not capped, so 3725000 ms
                // becomes [62:05.00].
                final int ms = (int) (lrcSentence.time % 1000);
                int s = (int) (lrcSentence.time / 1000);
                final int sec = s % 60;
                final int min = s / 60;
                String str = String.format(Locale.ENGLISH, "[%02d:%02d.%02d]%s\n", min, sec, ms / 10, lrcSentence.content);
                sb.append(str);
            }
        }

        ByteArrayInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean saved = false;
        try {
            // The whole text is built in memory first. Opening the FileOutputStream truncates the
            // existing file, so a failure part-way can leave it shorter than before.
            inputStream = new ByteArrayInputStream(sb.toString().getBytes(this.charset));
            fileOutputStream = new FileOutputStream(this.lrcFile);
            FileUtils.copy(inputStream, fileOutputStream);
            // Set only when the copy returns without throwing; any exception leaves it false.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }

        if (isAuto) {
            return;
        }
        if (saved) {
            FileActivityBase.checkPoint(getApp(), "point_240");
            toastSuccess(R.string.gcybcdwj);
        } else {
            FileActivityBase.checkPoint(getApp(), "point_241");
            toastError(R.string.gcbcsb);
        }
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        this.surfaceHeight = height;
        this.surfaceWidth = width;
        // The size is stored before the UI runnable is posted, so that runnable sees the new
        // values.
        runOnSafeUiThread(new ActivityRunnable(this, 0));
    }

    @Override
    public final void onItemsReceived(ArrayList arrayList) {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_lrc);

        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.gcbj);

        this.adContainer = getView(R.id.ll_ad);

        this.lyricsView = getView(R.id.rv_lrcs);

        this.lrcRecycler = getView(R.id.rv_lrcs2);
        this.tipsView = getView(R.id.tv_tips);
        this.saveButton = getView(R.id.btn_save);
        this.sendButton = getView(R.id.btn_send);
        this.lyricsView.setPlayingTextColor(getResources().getColor(R.color.wave_color));

        Intent intent = getIntent();
        String KSFP = intent.getStringExtra("KSFP");
        this.lrcPath = KSFP;
        // A missing or nonexistent path finishes the screen before listeners, the probe or the
        // list are set up.
        if (StringUtils.isEmpty(KSFP) || !(new File(KSFP).exists())) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        this.saveButton.setOnClickListener(new ActivityClickListener(this, 0));
        this.sendButton.setOnClickListener(new ActivityClickListener(this, 1));

        // The helper gets this activity as its callback, and the probe of lrcPath starts here.
        this.lrcLoader = new PlayerCallbackHelper(getApp(), this);
        this.lrcLoader.probe(this.lrcPath);

        this.lyricsView.setOnScrollLyricsListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.lrcRecycler.setLayoutManager(layoutManager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.lrc_item_space));
        this.lrcRecycler.addItemDecoration(itemDecoration);

        this.lrcAdapter = new ListItemBinder(this, 5);
        this.lrcAdapter.registerLayout(6, R.layout.ae_activity_lrc_item);
        this.lrcRecycler.setAdapter(this.lrcAdapter);

        // On a fresh start no lyric file is loaded yet, so the source-choice dialog opens at once.
        if (this.lrcFile == null) {
            showPickFileDialog();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted on the ad container with a two-second delay after each resume.
        this.adContainer.postDelayed(new ActivityRunnable(this, 7), 2000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae_menu_lrc, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            View view = menuItem.getActionView();
            if (view != null) {
                // Menu items with an action view do not route clicks through
                // onOptionsItemSelected, so each view gets its own listener bound to its item.
                view.setOnClickListener(new DismissClickListener(14, this, menuItem));
            }
        }
        return true;
    }

    /**
     * Adding a line stamps it at the current playback time, truncated to whole milliseconds:
     * 12.3456 s becomes 12345. The list is re-sorted by refreshLyrics, so the new line's position
     * is searched for afterwards. A result of -1 skips the scroll.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            LrcItem newItem = new LrcItem();
            newItem.content = "<" + getString(R.string.gcnr) + ">";
            newItem.time = (long) (currentTime * 1000);
            synchronized (lrcAdapter.items) {
                lrcAdapter.items.add(newItem);
            }
            TaskExecutor.execute(new ActivityRunnable(this, 5));

            refreshLyrics();

            int newPosition = lrcAdapter.items.indexOf(newItem);
            if (newPosition >= 0) {
                lrcRecycler.smoothScrollToPosition(newPosition);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Pauses playback and seeks to two seconds before the given time
    public final void seekToMillis(long time) {
        if (this.audioInfo == null) {
            return;
        }

        double dTime = time / 1000.0;
        // togglePlayback flips state, so it is called only while playing, leaving playback paused
        // either way.
        if (!this.paused) {
            this.togglePlayback();
        }
        // Example: a line at 1500 ms would give -0.5 s and is clamped to 0; a line at 10000 ms
        // seeks to 8.0 s.
        if (dTime - 2.0 < 0.0) {
            seekTo(0.0);
        } else {
            seekTo(dTime - 2.0);
        }
    }

    @Override
    public final void executeScript() {
        lock.getClass();
        MediaProbeResult mediaProbeResult = this.audioInfo;
        // Playback starts only once audioInfo exists, the surface has a size and the screen is not
        // finished.
        if (mediaProbeResult != null && this.surfaceWidth > 0 && this.surfaceHeight > 0 && !isFinished) {
            String playScript2 = AudioKitStorage.getConfigValue("play_script_2");
            // The configured value is a format pattern that receives lrcPath; Locale.ENGLISH keeps
            // number formatting fixed.
            String playScript = ScriptUtils.prepareScript(String.format(Locale.ENGLISH, playScript2, lrcPath));
            NativeMediaExecutor.play(playScript, this);
        }
    }

    /**
     * The sort runs under the list lock, then both views are refreshed from the same list
     * instance.
     */
    public final void refreshLyrics() {
        synchronized (lrcAdapter.items) {
            Collections.sort(lrcAdapter.items, new RecordComparator(3));
        }
        this.lrcAdapter.notifyDataSetChanged();
        this.lyricsView.setLrcItems(this.lrcAdapter.items);
    }

    public final void showPickFileDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setItems(R.array.gcdkxx, new ActivityDialogListener(this, 0));
        builder.setTitle(R.string.wj);
        // The dialog cannot be cancelled, so the user must pick one of the listed sources.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only the first path is used. The extension test ignores case, so ".LRC" is accepted. A
     * cancelled or empty pick shows the source dialog again.
     */
    @Override
    public final void onFilePickResult(boolean selected, String[] filePaths) {
        if (selected && filePaths != null && filePaths.length > 0) {
            File file = new File(filePaths[0]);
            if (file.getAbsolutePath().toLowerCase().trim().endsWith(".lrc")) {
                this.lrcFile = file;
                loadLrcFile();
            } else {
                runOnSafeUiThread(new ActivityRunnable(this, 8));
            }
        } else {
            showPickFileDialog();
        }
    }

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return getView(R.id.fl_players);
    }

    /**
     * Reads on the calling thread. On a read or parse error the file is dropped and nothing is
     * passed to the UI, so it cannot be overwritten by a later save.
     */
    public final void loadLrcFile() {
        getApp();
        ArrayList<LrcItem> items = new ArrayList<>();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(this.lrcFile);
            // Parsed with the same charset that saveLrcFile writes.
            items = MainHandlerHolder.parseLrc(inputStream, this.charset);
        } catch (Exception e) {
            e.printStackTrace();
            this.lrcFile = null;
            runOnSafeUiThread(new ActivityRunnable(this, 8));
            return;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        // The parsed lines are handed to a UI task; the list is not touched from this thread.
        runOnSafeUiThread(new ActionTask(this, items, 25));
    }

    /**
     * Sets drawRect to a rectangle centred in the surface, with left and top offsets of half the
     * leftover width and height. It needs a positive duration and a sized surface; otherwise the
     * previous rectangle is kept.
     */
    public final void updateDrawRect() {
        if (this.audioInfo == null || this.audioInfo.duration <= 0) {
            return;
        }

        if (surfaceWidth > 0 && surfaceHeight > 0) {
            double arVideo = surfaceWidth * 1.0 / surfaceWidth;
            double arSurface = surfaceHeight * 1.0 / surfaceHeight;
            double min = Math.min(arVideo, arSurface);
            int videoW = (int) (surfaceWidth * min);
            int videoH = (int) (surfaceHeight * min);
            int l = (surfaceWidth - videoW) / 2;
            int t = (surfaceHeight - videoH) / 2;
            int r = l + videoW;
            int b = t + videoH;
            drawRect.set(l, t, r, b);
        }
    }
}
