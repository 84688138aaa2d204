/*
 * Applies volume changes to time ranges of the single audio file named by the "KSFP" intent extra.
 * onActivityCreated checks that the file exists, sets up the list and buttons, and asks
 * ChannelMergePresenter to load the file. onMediaInfoLoaded then stores the AudioInfo, or closes
 * the screen if the data is unusable. volumeItems holds the user's ranges; refreshVolumeList
 * copies them into the adapter with ad rows interleaved and reloads the player. executeScript
 * builds either a plain playback command or a volume filter chain from script templates and runs
 * it with CommandRunner.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import core.lib.app.ScriptStore;
import core.lib.app.ui.VolumeItemClickListener;
import core.lib.app.ui.VolumeDeleteClickListener;
import core.lib.app.ui.ResumeAdRunnable2;
import core.lib.app.ui.ShowInfoRunnable;
import core.lib.app.ui.OkClickListener;
import core.lib.app.ui.RefreshRunnable;
import core.lib.app.ui.OldClickListener;
import core.lib.app.ui.AddVolumeClickListener;
import core.lib.app.ui.LoadAdRunnable2;
import core.lib.app.model.VolumeItem;
import core.lib.app.dialog.VolumeDialog;
import core.lib.app.presenter.AudioTaskPresenter;
import core.lib.app.presenter.impl.ChannelMergePresenter;
import core.lib.app.view.ReverbCallback;
import core.lib.common.android.base.adapter.CommonAdapter;
import core.lib.common.android.base.adapter.ListItem;
import core.lib.common.android.base.adapter.ViewHolder;
import core.lib.common.android.base.logging.Logger;
import core.lib.common.android.data.script.util.ScriptUtils;
import core.lib.common.java.util.NumberFormatter;
import core.lib.common.java.util.StringUtils;
import core.lib.media.AudioInfo;
import core.lib.media.CommandRunner;
import core.lib.media.player.BaseActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音量调整界面
 */

public class AudioVolumeActivity extends BaseActivity2 implements ReverbCallback {
    /**
     * Created in the static block with the class's simple name. Its enabled flag is copied from
     * Logger.defaultEnabled once, when the class loads.
     */
    public static final Logger logger;

    public ViewGroup topAdContainer = null;
    public ViewGroup bottomAdContainer = null;
    public View addButton = null;
    public View okButton = null;
    public View oldButton = null;
    public RecyclerView recyclerView = null;

    /**
     * Read from the intent and checked to exist before any other setup. It is inserted into both
     * play script templates.
     */
    public String filePath = null;
    /**
     * Set by onSurfaceViewSizeChanged; executeScript runs nothing while either dimension is 0.
     */
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    public RectF cropRect = new RectF(0, 0, 0, 0);

    public AudioTaskPresenter scanPresenter = null;
    public VolumeDialog volumeDialog = null;
    /**
     * Stays null until onMediaInfoLoaded accepts a result; buildVolumeScript, updateCropRect and
     * executeScript all check it.
     */
    public AudioInfo mediaInfo = null;
    public CommonAdapter<VolumeItem> adapter = null;
    /**
     * The list the user edits; the adapter's dataList is rebuilt from it with ad rows added.
     */
    public List<VolumeItem> volumeItems = new ArrayList<>();

    static {
        boolean enabled = Logger.defaultEnabled;
        Logger log = new Logger(AudioVolumeActivity.class.getSimpleName());
        log.enabled = enabled;
        logger = log;
    }

    @Override
    public ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onMediaInfoLoaded(AudioInfo mediaInfo) {
        // Rejects a null result, a duration of zero or less, or an empty segment list. In each
        // case it shows an error toast and closes the screen.
        if (mediaInfo == null || mediaInfo.duration <= 0d || mediaInfo.segments.size() <= 0) {
            toastError(R.string.dkwjcw);
            finish();
            return;
        }

        this.mediaInfo = mediaInfo;
        // Displaying the info is handed to ShowInfoRunnable through runOnSafeUiThread.
        runOnSafeUiThread(new ShowInfoRunnable(this, mediaInfo));
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onSurfaceViewSizeChanged(int w, int h) {
        // The new size is stored before RefreshRunnable is posted, so the refresh sees it.
        this.surfaceHeight = h;
        this.surfaceWidth = w;

        runOnSafeUiThread(new RefreshRunnable(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_audio_volume);
        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.yltj);

        topAdContainer = (ViewGroup) getView(R.id.ll_ad);
        bottomAdContainer = (ViewGroup) getView(R.id.ll_bottom_ad);
        recyclerView = (RecyclerView) getView(R.id.rv_volumes);
        TextView tvVolume = (TextView) getView(R.id.tv_volume);
        AppCompatCheckBox acsbVolume = (AppCompatCheckBox) getView(R.id.acsb_volume);
        addButton = getView(R.id.fab_add);
        okButton = getView(R.id.btn_ok);
        oldButton = getView(R.id.btn_old);

        // An empty or nonexistent path shows an error and closes the screen before the list,
        // dialog and presenter are created.
        filePath = getIntent().getStringExtra("KSFP");
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        // 初始化recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        layoutManager.G1(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new CommonAdapter() {
            @Override
            public void onBindItem(ViewHolder vh, ListItem item, int nPosition, int nViewType) {
                final VolumeItem volumeItem = (VolumeItem) item;

                switch (nViewType) {
                    case 0: {
                        // 音量
                        String tempStr = "";
                        // The label gets a "+" for zero or positive values, e.g. volume 20 with
                        // unit 1 shows "+20%". Unit 2 appends the unit string resource, e.g. "-3"
                        // plus that text. Any other unit leaves the bare signed number.
                        if (volumeItem.volume >= 0) {
                            tempStr = tempStr + "+";
                        }
                        tempStr = tempStr + volumeItem.volume;
                        switch (volumeItem.unit) {
                            case 1: {
                                tempStr = getString(R.string.ylgs, tempStr + "%");
                                break;
                            }
                            case 2: {
                                tempStr = getString(R.string.ylgs, tempStr + getString(R.string.fb));
                                break;
                            }
                        }

                        // 音量
                        vh.setText(R.id.tv_volume, tempStr);

                        // 时间
                        vh.setText(R.id.tv_start_time, getString(R.string.kssjgs, NumberFormatter.formatTime(volumeItem.startTime)));
                        vh.setText(R.id.tv_end_time, getString(R.string.jssjgs, NumberFormatter.formatTime(volumeItem.endTime)));

                        // 事件
                        vh.itemView.setOnClickListener(new VolumeItemClickListener(this, volumeItem));
                        // Here this refers to the adapter, not the activity.
                        vh.findView(R.id.itv_delete).setOnClickListener(new VolumeDeleteClickListener(this, volumeItem));
                        break;
                    }
                    // Ad row: old views are removed before showFlowAd refills the recycled holder.
                    case 1: {
                        ViewGroup vg = (ViewGroup) vh.itemView;
                        vg.removeAllViews();
                        showFlowAd(vg);
                        break;
                    }
                }
            }
        };
        adapter.layoutIds.put(1, R.layout.activity_list_ad_item);
        adapter.layoutIds.put(0, R.layout.activity_audio_volume_item);
        recyclerView.setAdapter(adapter);

        // The Google channel shows an interstitial at once. Other channels post LoadAdRunnable2
        // after 30 seconds.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            topAdContainer.postDelayed(new LoadAdRunnable2(this), 30 * 1000);
        }

        volumeDialog = new VolumeDialog(this);

        addButton.setOnClickListener(new AddVolumeClickListener(this));
        okButton.setOnClickListener(new OkClickListener(this));
        oldButton.setOnClickListener(new OldClickListener(this));

        ChannelMergePresenter presenter = new ChannelMergePresenter(getApp(), this);
        scanPresenter = presenter;
        // Loading starts here, and the result arrives in onMediaInfoLoaded.
        presenter.loadFile(filePath);
    }

    /**
     * Leaves cropRect unchanged until media info exists and both surface dimensions are positive.
     * As written, the scale works out to 1, so a 1080x600 surface gives the rectangle (0, 0, 1080,
     * 600).
     */
    public final void updateCropRect() {
        if (mediaInfo == null || mediaInfo.duration <= 0d) {
            return;
        }

        if (surfaceWidth > 0 && surfaceHeight > 0) {
            double btzb = Math.min(surfaceWidth * 1.0d / surfaceWidth, surfaceHeight * 1.0d / surfaceHeight);
            int width = (int) (surfaceWidth * btzb);
            int height = (int) (surfaceHeight * btzb);

            int left = (surfaceWidth - width) / 2;
            int top = (surfaceHeight - height) / 2;
            int right = left + width;
            int bottom = top + height;
            cropRect.set(left, top, right, bottom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs ResumeAdRunnable2 2000 ms after each resume.
        topAdContainer.postDelayed(new ResumeAdRunnable2(this), 2000);
    }

    /*
     * 刷新音量列表
     * */
    public final void refreshVolumeList() {
        // Clears the adapter list and rebuilds it from volumeItems. The counter puts an ad row of
        // type 1 before every fourth entry, e.g. five items A to E become A, B, C, ad, D, E. It
        // then notifies the adapter and reloads the player so playback reflects the new list.
        List<VolumeItem> items = adapter.dataList;
        items.clear();

        int i = 0;
        for (VolumeItem item : volumeItems) {
            i++;
            if (i % 4 == 0) {
                VolumeItem lItem = new VolumeItem();
                lItem.type = 1;
                items.add(lItem);
            }

            items.add(item);
        }

        adapter.notifyDataSetChanged();

        reloadPlayer();
    }

    /*
     * 获取音量脚本
     */
    public final String buildVolumeScript() {
        // Returns null when there is no media info, no segments or no volume items; executeScript
        // then falls back to plain playback.
        if (mediaInfo == null || mediaInfo.segments == null || mediaInfo.segments.size() <= 0 || volumeItems.size() <= 0) {
            return null;
        }

        StringBuilder scriptBuilder = new StringBuilder();
        String template = ScriptStore.getScript("audio_volume_script_3");
        for (int i = 0; i < volumeItems.size(); i++) {
            VolumeItem item = volumeItems.get(i);
            // Each range is wrapped as "[a]" + filter + "[a]," so that consecutive filters are
            // joined through the [a] label.
            scriptBuilder.append("[a]");
            switch (item.unit) {
                case 1: {
                    // A percentage becomes a linear factor 1 + volume / 100 formatted to two
                    // decimals, e.g. +50 gives "1.50" and -25 gives "0.75". Unit 2 is passed as a
                    // decibel string such as "-3dB".
                    double volume = 1d + item.volume / 100d;
                    scriptBuilder.append(StringUtils.format(template, StringUtils.format("%.2f", volume), item.startTime, item.endTime));
                    break;
                }
                case 2: {
                    scriptBuilder.append(StringUtils.format(template, item.volume + "dB", item.startTime, item.endTime));
                    break;
                }
            }
            scriptBuilder.append("[a]");
            scriptBuilder.append(",");
        }
        // Removes the leading "[a]" and the trailing "[a],". For example, "[a]X[a],[a]Y[a],"
        // becomes "X[a],[a]Y", and a single range "[a]X[a]," becomes "X".
        scriptBuilder.delete(0, 3);
        scriptBuilder.delete(scriptBuilder.length() - 3 - 1, scriptBuilder.length());

        return scriptBuilder.toString();
    }

    /*
     * 执行脚本
     */
    @Override
    public void executeScript() {
        // Nothing runs until media info is loaded, the surface has a positive size and the screen
        // is not finished.
        if (mediaInfo == null) {
            return;
        }

        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }

        if (isFinished) {
            return;
        }

        String volumeScript = buildVolumeScript();

        StringBuilder sb = new StringBuilder();
        // An empty or null chain plays the file unchanged with play_script_2. Otherwise
        // audio_volume_script_2 receives the path and the filter chain.
        if (StringUtils.isEmpty(volumeScript)) {
            sb.append(StringUtils.format(ScriptStore.getScript("play_script_2"), filePath));
        } else {
            sb.append(StringUtils.format(ScriptStore.getScript("audio_volume_script_2"), filePath, volumeScript));
        }

        sb.toString();

        // The prepared command runs through CommandRunner, with this activity passed along with
        // it.
        String cmd = ScriptUtils.prepareCommand(sb.toString());
        CommandRunner.execute(cmd, this);
    }
}
