/*
 * Runs an audio equalizer screen whose bands are listed in a RecyclerView and whose playback is
 * driven by scripts sent to NativeMediaExecutor. onActivityCreated checks the "KSFP" path, builds
 * the five- or 31-band list and starts loading the file. onDialogRequested receives a
 * MediaProbeResult and stores it in audioInfo once it passes the stream and format checks.
 * executeScript uses buildEqualizerScript to turn the current band gains into one filter string
 * and plays it. startEqualizing runs login, format, feature and score checks before queuing work
 * on TaskExecutor; bands, audioInfo and the view size fields are shared by all of these.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityHolder3;
import unnamed.ActivityRunnable;
import unnamed.AudioPlayerBaseActivity;
import unnamed.CheckedChangeDispatcher;
import unnamed.EqualizerClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.ItemSpacingDecoration;
import unnamed.EqualizerBand;
import unnamed.ListItem;
import unnamed.ListItemBinder;
import unnamed.MediaProbeResult;
import unnamed.ProgressView;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.LoginManager;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.DecodeCallback;
import unnamed.AudioKitStorage;

/**
 * 音频均衡器
 */
public class AEAudioEqualzier2Activity extends AudioPlayerBaseActivity implements ProgressView {

    static {
        // 引用异常处理器以确保其已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    /**
     * Five bands used while the 31-band box is unchecked; each value also appears in
     * fullBandFrequencies.
     */
    public static final int[] fiveBandFrequencies = new int[]{100, 250, 630, 1_600, 4_000};
    /**
     * 31 frequencies from 20 to 20000, used when checkBox31 is checked; reloadBands and
     * startEqualizing treat 31 or more bands as needing the "audio_equalizer_31_vip" feature.
     */
    public static final int[] fullBandFrequencies = new int[]{20, 25, 32, 40, 50, 63, 80, 100, 125, 150, 200, 250, 315, 400, 500, 630, 800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

    public ViewGroup bottomAdContainer = null;
    public View resetButton = null;
    public View okButton = null;

    public RecyclerView bandRecyclerView = null;
    public AppCompatCheckBox checkBox31 = null;

    public ListItemBinder bandAdapter = null;
    /**
     * reloadBands replaces this list instead of clearing it, so bandAdapter.items has to be
     * reassigned each time or the adapter would keep showing the old list.
     */
    public ArrayList<ListItem> bands = new ArrayList<>();

    public String filePath = null;
    /**
     * Created only after the file path passes the check in onActivityCreated, so it stays null if
     * the activity finishes early.
     */
    public ActivityHolder3 fileLoader = null;

    /**
     * Last surface size from onSurfaceViewSizeChanged; both are 0 until the first report, and
     * executeScript and updateDisplayRect do nothing while either is 0.
     */
    public int viewWidth = 0, viewHeight = 0;
    public final RectF displayRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    /**
     * Set by onDialogRequested only after the probe passes its checks; null means nothing playable
     * is known yet.
     */
    public MediaProbeResult audioInfo = null;

    @Override
    public final ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public final void onSurfaceViewSizeChanged(int width, int height) {
        viewHeight = height;
        viewWidth = width;

        runOnSafeUiThread(new ActivityRunnable(this, 0));
    }

    /**
     * Fits a content box into the view and centres it in displayRect, leaving displayRect
     * untouched while there is no positive duration or view size.
     */
    public final void updateDisplayRect() {
        MediaProbeResult info = audioInfo;
        if (info == null || info.duration <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        //以视图尺寸作为内容尺寸
        double contentWidth = viewWidth;
        double contentHeight = viewHeight;
        // Content size equals view size, so p is 1 and the rect covers the whole surface: a
        // 1080x600 view gives (0, 0, 1080, 600).
        double p = Math.min(viewWidth * 1.0 / contentWidth, viewHeight * 1.0 / contentHeight);
        int rectWidth = (int) (contentWidth * p);
        int rectHeight = (int) (contentHeight * p);
        int rectLeft = (viewWidth - rectWidth) / 2;
        int rectTop = (viewHeight - rectHeight) / 2;

        displayRect.set(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //加载布局
        setContentView(R.layout.ae_activity_audio_equalizer2);

        super.onActivityCreated(savedInstanceState);

        initToolbar();

        setTitle(R.string.ypjhq);

        bottomAdContainer = getView(R.id.ll_bottom_ad);

        checkBox31 = getView(R.id.accb_31);
        bandRecyclerView = getView(R.id.rv_hz);
        resetButton = getView(R.id.btn_reset);
        okButton = getView(R.id.btn_ok);

        //检查文件路径
        filePath = getIntent().getStringExtra("KSFP");
        // A missing extra, an empty path or a path with no file on disk finishes the activity, and
        // the return keeps the loader, adapter and listeners from being set up.
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        fileLoader = new ActivityHolder3(getApp(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bandRecyclerView.setLayoutManager(layoutManager);
        bandRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        // The adapter has to exist before reloadBands runs, because reloadBands reassigns
        // bandAdapter.items and calls notifyDataSetChanged on it.
        bandAdapter = new ListItemBinder(this, 0);
        // View type 1 uses the list ad item layout and type 0 the equalizer band layout.
        bandAdapter.registerLayout(1, R.layout.ae_activity_list_ad_item);
        bandAdapter.registerLayout(0, R.layout.ae_activity_audio_equalizer_item);
        bandAdapter.items = bands;
        bandRecyclerView.setAdapter(bandAdapter);

        reloadBands();

        okButton.setOnClickListener(new EqualizerClickListener(this, 1));
        resetButton.setOnClickListener(new EqualizerClickListener(this, 2));
        checkBox31.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));

        //開始加载文件
        fileLoader.loadFile(filePath);
    }

    @Override
    public final void onDialogRequested(MediaProbeResult m) {
        // A null probe, a low probe score or a file with no audio streams ends in an error dialog
        // and leaves audioInfo unchanged.
        if (m == null || m.lowProbeScore || m.audioStreams == null || m.audioStreams.size() <= 0) {
            alert(R.string.cw, R.string.bzcdgs, R.string.qd, new EqualizerClickListener(this, 0));
            return;
        }

        // Handling stops here when tryToDecodeRareFormats returns true or fileNameNotLegalAndAlert
        // returns true.
        if (tryToDecodeRareFormats(m, fileLoader, new DecodeCallback(4, this)) || fileNameNotLegalAndAlert(m.filename)) {
            return;
        }

        audioInfo = m;
        runOnSafeUiThread(new ActivityRunnable(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Queues a task on the bottom container 2000 ms after every resume.
        bottomAdContainer.postDelayed(new ActivityRunnable(this, 2), 2000);
    }

    /**
     * Rebuilds the band list from the checkbox state with every gain reset to 0, so switching
     * between 5 and 31 bands discards earlier gains. Without the 31-band feature the 31 bands are
     * still shown with only a warning toast; startEqualizing is what blocks the run.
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
     * Formats each band with a nonzero gain through the "equalizer_script_1" template as
     * (frequency, 1, gain) and joins the entries with commas. Gains of 3 at 100, 0 at 250 and -2
     * at 630 give two entries with one comma between them. All-zero gains, no audio stream or an
     * empty list return null.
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
        // Drops the comma appended after the last entry.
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
    public final void executeScript() {
        // Nothing plays until there is a probe result and a surface size, or once the activity is
        // finished.
        if (audioInfo == null || viewWidth <= 0 || viewHeight <= 0 || isFinished) {
            return;
        }

        String equalizerScript = buildEqualizerScript();

        StringBuilder buff = new StringBuilder();
        // With no nonzero gain the file goes through "play_script_2" with only its path; otherwise
        // "equalizer_script_3" gets the path and the joined band entries.
        if (StringUtils.isEmpty(equalizerScript)) {
            String scriptTemplate = AudioKitStorage.getConfigValue("play_script_2");
            String subScript = String.format(Locale.ENGLISH, scriptTemplate, new Object[]{filePath});
            buff.append(subScript);
        } else {
            String scriptTemplate = AudioKitStorage.getConfigValue("equalizer_script_3");
            String subScript = String.format(Locale.ENGLISH, scriptTemplate, new Object[]{filePath, equalizerScript});
            buff.append(subScript);
        }

        NativeMediaExecutor.play(ScriptUtils.wrapScript(buff.toString()), this);
    }

    @Override
    public final void onWaveformData(float[] audioBuffer) {
    }

    @Override
    public final void onItemsReceived(ArrayList list) {
    }

    /**
     * Checks gates in order and stops at the first failure: login, a usable probe with positive
     * duration, a supported decoder, the "audio_equalizer_vip" feature, the 31-band feature when
     * the box is checked or there are 31 or more bands, and enough "audio_equalizer_score".
     */
    public static void startEqualizing(AEAudioEqualzier2Activity activity) {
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

        // The progress dialog is shown and playback paused before task 4 is queued on
        // TaskExecutor.
        activity.showProgressDialog();
        activity.setPaused(true);
        TaskExecutor.execute(new ActivityRunnable(activity, 4));
    }
}
