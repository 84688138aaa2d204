/*
 * Runs an audio equalizer screen that plays the file through its own XgmPlayer and draws a
 * WaveView with a cursor that follows playback. onActivityCreated checks the "KSFP" path, creates
 * the player with this activity as its listener, builds the band list and wires the buttons.
 * onDialogRequested stores the probe result and its duration. onWaveformData hands the waveform to
 * the UI and then loads and starts the player. onPlayClock moves the cursor and time label,
 * onResume and onPause resume and pause the player, and startEqualizing gates the run before
 * queuing an EqualizerTask on TaskExecutor.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.libs.android.plugins.ntcrash.NativeCrashCatcher;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityHolder3;
import unnamed.ActionTask;
import unnamed.AlertAction;
import unnamed.AudioEditorListener;
import unnamed.CheckedChangeDispatcher;
import unnamed.EqualizerClickListener2;
import unnamed.EqualizerTask;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.ItemSpacingDecoration;
import unnamed.EqualizerBand;
import unnamed.ListItem;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.PlayerCallback;
import unnamed.ProgressView;
import unnamed.RefreshTask;
import unnamed.SplitTask;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.AudioKitStorage;

/**
 * 音频均衡器
 */
public class AEAudioEqualzierActivity extends FileActivityBase implements ProgressView, AudioEditorListener {

    static {
        // 引用异常处理器以确保其已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    /**
     * Default five bands, each also found in fullBandFrequencies.
     */
    public static final int[] fiveBandFrequencies = new int[]{100, 250, 630, 1_600, 4_000};
    /**
     * 31 bands from 20 to 20000, shown when checkBox31 is checked and gated by the
     * "audio_equalizer_31_vip" feature.
     */
    public static final int[] fullBandFrequencies = new int[]{20, 25, 32, 40, 50, 63, 80, 100, 125, 150, 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

    public WaveView waveView = null;
    public TextView currentTimeView = null, totalTimeView = null;
    public ViewGroup bottomAdContainer = null;
    public View resetButton = null;
    public View okButton = null;

    public RecyclerView bandRecyclerView = null;
    public AppCompatCheckBox checkBox31 = null;

    public ListItemBinder bandAdapter = null;
    /**
     * Swapped for a new list by reloadBands, which therefore reassigns bandAdapter.items each
     * time.
     */
    public ArrayList<ListItem> bands = new ArrayList<>();

    public String filePath = null;
    public ActivityHolder3 fileLoader = null;

    public XgmPlayer player = null;
    /**
     * Copied from the probe's duration in onDialogRequested; 0 until then.
     */
    public double durationSeconds = 0;

    /**
     * Set only after the probe passes the checks in onDialogRequested; startEqualizing and
     * buildEqualizerScript treat null as not ready.
     */
    public MediaProbeResult audioInfo = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //加载布局
        setContentView(R.layout.ae_activity_audio_equalizer);

        initToolbar();

        setTitle(R.string.ypjhq);

        waveView = getView(R.id.av_wave);
        currentTimeView = getView(R.id.tv_current_time);
        totalTimeView = getView(R.id.tv_all_time);
        bottomAdContainer = getView(R.id.ll_bottom_ad);

        checkBox31 = getView(R.id.accb_31);
        bandRecyclerView = getView(R.id.rv_hz);
        resetButton = getView(R.id.btn_reset);
        okButton = getView(R.id.btn_ok);

        //检查文件路径
        filePath = getIntent().getStringExtra("KSFP");
        // A missing, empty or nonexistent path finishes the activity before the player is created,
        // which is why onResume and onPause check player for null.
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        AEApp app = getApp();
        fileLoader = new ActivityHolder3(app, this);

        //创建播放器
        getApp();
        player = new XgmPlayer();
        player.listener = this;

        waveView.post(new EqualizerTask(this, 5));
        waveView.setOnCursorChangeCallback(new PlayerCallback(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bandRecyclerView.setLayoutManager(layoutManager);
        bandRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        bandAdapter = new ListItemBinder(this, 1);
        // Type 1 rows use the list ad item layout and type 0 rows the equalizer band layout.
        bandAdapter.registerLayout(1, R.layout.ae_activity_list_ad_item);
        bandAdapter.registerLayout(0, R.layout.ae_activity_audio_equalizer_item);
        bandAdapter.items = bands;
        bandRecyclerView.setAdapter(bandAdapter);

        // Must come after the adapter setup, since reloadBands calls notifyDataSetChanged on
        // bandAdapter.
        reloadBands();

        okButton.setOnClickListener(new EqualizerClickListener2(this, 1));
        resetButton.setOnClickListener(new EqualizerClickListener2(this, 2));
        checkBox31.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.resumeIfPaused();
        }

        // Posts a task to the bottom container 2000 ms after each resume.
        bottomAdContainer.postDelayed(new EqualizerTask(this, 4), 2000);
    }

    @Override
    public final void onDestroy() {
        // Task 0 is queued on TaskExecutor instead of run here, and the crash info set in
        // onWaveformData is cleared before the base class is destroyed.
        TaskExecutor.execute(new EqualizerTask(this, 0));
        NativeCrashCatcher.setLastNativeCrashInfo(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Only a playing player is paused, and this happens before the base class's onPause.
        if (player != null) {
            player.pauseIfPlaying();
        }
        super.onPause();
    }

    @Override
    public final void onDialogRequested(MediaProbeResult m) {
        // A null probe, a low probe score or a file with no audio streams ends in an error dialog.
        if (m == null || m.lowProbeScore || m.audioStreams == null || m.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertAction(this, 0));
            return;
        }

        // Stops when tryToDecodeRareFormats or fileNameNotLegalAndAlert returns true, leaving
        // audioInfo and durationSeconds unset.
        if (tryToDecodeRareFormats(m, fileLoader, new PlayerCallback(this)) || fileNameNotLegalAndAlert(m.filename)) {
            return;
        }

        audioInfo = m;
        durationSeconds = m.duration;

        // Both updates are posted to their views, so they run from the UI thread's message queue.
        totalTimeView.post(new EqualizerTask(this, 1));
        waveView.post(new EqualizerTask(this, 2));
    }

    /**
     * Builds a fresh list for the current checkbox state with every gain at 0; picking 31 bands
     * without the 31-band feature only shows a toast, and the block comes later in
     * startEqualizing.
     */
    public final void reloadBands() {
        bands = new ArrayList<>();

        int[] showFrequencies;
        if (checkBox31.isChecked()) {
            showFrequencies = fullBandFrequencies;
        } else {
            showFrequencies = fiveBandFrequencies;
        }

        for (int i = 0; i < showFrequencies.length; i++) {
            ListItem item = new EqualizerBand();
            item.gain = 0;
            item.frequency = showFrequencies[i];
            bands.add(item);
        }

        bandAdapter.items = bands;
        bandAdapter.notifyDataSetChanged();

        if (showFrequencies.length >= 31) {
            if (!hasFeatureAuth("audio_equalizer_31_vip")) {
                toastWarning(R.string.lib_plugins_cgnzszdhykf);
            }
        }
    }

    /**
     * Each band with a nonzero gain becomes one "equalizer_script_1" entry formatted with its
     * frequency, 1 and its gain, and the entries are joined by commas. Gains of 0, 4, 0, -3, 0 on
     * the five default bands give entries for 250 and 1600 only, with one comma between them.
     * All-zero gains return null.
     */
    public final String buildEqualizerScript() {
        if (audioInfo == null || audioInfo.audioStreams == null || audioInfo.audioStreams.size() <= 0 || bands.size() <= 0) {
            return null;
        }

        StringBuilder buff = new StringBuilder();
        String scriptTemplate = AudioKitStorage.getConfigValue("equalizer_script_1");
        for (ListItem item : bands) {
            if (item.gain != 0) {
                String subScript = String.format(Locale.ENGLISH, scriptTemplate, new Object[]{item.frequency, 1, item.gain});
                buff.append(subScript).append(",");
            }
        }
        // Removes the trailing comma left by the loop.
        if (buff.length() > 0) {
            buff.deleteCharAt(buff.length() - 1);
        }

        if (buff.length() > 0) {
            return buff.toString();
        } else {
            return null;
        }
    }

    @Override
    public final void onWaveformData(float[] audioBuffer) {
        // Both UI tasks are queued before the player is loaded, so the waveform is handed over
        // even if loading fails.
        runOnSafeUiThread(new ActionTask(this, audioBuffer, 8));
        runOnSafeUiThread(new RefreshTask(this));

        if (audioInfo != null && audioInfo.audioStreams != null && !audioInfo.audioStreams.isEmpty()) {
            // The crash info is built from the first audio stream and the probe's duration.
            NativeCrashCatcher.setLastNativeCrashInfo(audioInfo.audioStreams.get(0).buildCrashInfo(this, audioInfo.duration));
        }

        // If the player cannot load the path, an error alert is shown and nothing plays; on
        // success the loop count is set to -1 before play.
        if (player.load(filePath)) {
            player.setLoopCount(-1);
            player.play();
        } else {
            alert(R.string.cw, R.string.dkwjcw, R.string.qd, new AlertAction(this, 2));
        }
    }

    @Override
    public final void onPlayClock(double currentSeconds, double fraction) {
        // fraction is narrowed to float for the cursor, and currentSeconds reaches the time label
        // through a post on that view.
        waveView.setCursor((float) fraction);

        currentTimeView.post(new SplitTask(this, currentSeconds, 1));
    }

    @Override
    public final void onItemsReceived(ArrayList list) {

    }

    @Override
    public final void onPlayStart() {

    }

    @Override
    public final void onPlayEnd() {

    }

    /**
     * Same ordered gates: login, a usable probe with positive duration, decoder support,
     * "audio_equalizer_vip", the 31-band feature when checked or at 31 or more bands, then
     * "audio_equalizer_score". The first failure shows its prompt and returns.
     */
    public static void startEqualizing(AEAudioEqualzierActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.getInstance().openLoginActivity(activity);
            return;
        }

        if (activity.audioInfo == null || activity.audioInfo.lowProbeScore || activity.audioInfo.duration <= 0) {
            activity.toastError(R.string.bzcdgs);
            return;
        }

        if (unSupportAudioDecoder(activity.audioInfo)) {
            activity.alertUnSupportAudioDecoderAndFinish(activity.audioInfo);
            return;
        }

        if (!activity.hasFeatureAuth("audio_equalizer_vip")) {
            activity.alertNeedVip();
            return;
        }

        if (activity.checkBox31.isChecked() || activity.bands.size() >= 31) {
            if (!activity.hasFeatureAuth("audio_equalizer_31_vip")) {
                activity.alertNeedVip();
                return;
            }
        }

        if (activity.scoreNotEnough("audio_equalizer_score")) {
            if (activity.app.needLogin()) {
                activity.alertNeedLogin();
            } else {
                activity.alertNeedScore("audio_equalizer_score");
            }
            return;
        }

        activity.showProgressDialog();
        // The player is paused directly here before task 7 is queued on TaskExecutor.
        activity.player.setPaused(true);
        TaskExecutor.execute(new EqualizerTask(activity, 7));
    }
}
