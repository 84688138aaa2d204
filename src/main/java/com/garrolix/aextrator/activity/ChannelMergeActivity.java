/*
 * Builds one multichannel FLAC file from separate audio files, one per speaker slot. Nine slots
 * share an index across filePaths, channelLabels, channelNameResIds and channelViews. A picked
 * file lands in the slot named by pendingIndex, and refreshChannelViews then redraws every slot.
 * mergeByLayout checks a feature key for the chosen layout and calls prepareChannel for each
 * required slot; each call probes the file and appends fragments to three StringBuilders. It then
 * fills the "channel_merge_script_3" template and runs it through ScriptRunner, and on success
 * publishes the file and records it in the app database.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.App;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.widgets.IconTextView;

import core.kit.app.ScriptStore;
import core.kit.app.presenter.AudioTaskPresenter;
import core.kit.app.presenter.impl.ChannelMergePresenter;
import core.kit.app.ui.BaseActivity;
import core.kit.app.ui.ChannelIconClickListener;
import core.kit.app.ui.ChannelRemoveClickListener;
import core.kit.app.ui.ChannelTypeChangeListener;
import core.kit.app.ui.MergeAdShowRunnable;
import core.kit.app.ui.MergeInterstitialRunnable;
import core.kit.app.ui.MergeLoadFailListener;
import core.kit.app.ui.MergeOkClickListener;
import core.kit.app.ui.MergeResumeAdRunnable;
import core.kit.app.ui.PreviewClickListener;
import core.kit.app.ui.ResultActionListener;
import core.kit.app.ui.ScriptResultCallback;
import core.kit.app.view.PlayerCallback;
import core.kit.common.android.base.io.picker.FilePickCallback;
import core.kit.common.android.base.util.FileShareHelper;
import core.kit.common.android.base.util.Logger;
import core.kit.common.android.service.result.ResultHandler;
import core.kit.common.android.service.stats.Analytics;
import core.kit.common.jvm.util.NumberFormatter;
import core.kit.common.jvm.util.StringUtils;
import core.kit.media.AudioInfo;
import core.kit.media.ScriptRunner;

import java.io.File;
import java.util.List;

public class ChannelMergeActivity extends BaseActivity implements PlayerCallback, FilePickCallback
{
    public static final int DEFAULT_INDEX = 0;

    static
    {
        boolean debug = Logger.debugEnabled;
        new Logger(ChannelMergeActivity.class.getSimpleName()).enabled = debug;
    }

    public ViewGroup adContainer = null;
    public ViewGroup bottomAdContainer = null;
    public RadioGroup channelTypeGroup = null;
    public AppCompatCheckBox forceCutCheckBox = null;

    /**
     * Path per slot. Index 0 is the slot whose label is null, and 1–8 match FC, FL, FR, SL, SR,
     * BL, BR and LFE; mergeByLayout reads only slots 1–8.
     */
    public String filePaths[] = new String[9];
    /**
     * Labels written into the channel map by prepareChannel. Index 0 is null and is never
     * requested by mergeByLayout.
     */
    public String channelLabels[] = new String[]{
            null, "FC", "FL", "FR",
            "SL", "SR", "BL", "BR",
            "LFE"
    };
    /**
     * Display-name resources per slot, used for the slot text and for the missing-file alert.
     */
    public int channelNameResIds[] = new int[]{
            R.string.wdwz, R.string.qcsd, R.string.qzsd, R.string.qysd,
            R.string.czsd, R.string.cysd, R.string.hzsd, R.string.hysd,
            R.string.zdysd
    };
    /**
     * Filled in onActivityCreated. Assignment order differs from index order, so LFE sits at 8
     * even though it is assigned before SL.
     */
    public View[] channelViews = new View[9];
    public AudioTaskPresenter mergePresenter = null;

    @Override
    public void onSamplesReady(float[] samples)
    {

    }

    @Override
    public void onFormatsLoaded(List<Format> formats)
    {
    }


    @Override
    public void onWaveLoaded(AudioInfo waveData)
    {
        // Only a failed load (null) gets a reaction: an alert using MergeLoadFailListener.
        if (waveData == null)
        {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new MergeLoadFailListener(this));
        }
    }

    /**
     * Slot waiting for a picked file. At -1 onFilePicked ignores results.
     */
    public int pendingIndex = -1;

    @Override
    public void onFilePicked(boolean ok, String[] filePaths)
    {
        // Only the first returned path is kept, replacing whatever the slot held; a failed pick
        // leaves the slot unchanged.
        if (ok && pendingIndex >= 0)
        {
            this.filePaths[pendingIndex] = filePaths[0];
            refreshChannelViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_channel_merge);
        initToolbar();
        setTitle(R.string.dsdhc);

        mergePresenter = new ChannelMergePresenter(getApp(), this);
        adContainer = (ViewGroup) getView(R.id.ll_ad);
        bottomAdContainer = (ViewGroup) getView(R.id.ll_bottom_ad);
        forceCutCheckBox = (AppCompatCheckBox) getView(R.id.accb_force_cut);
        channelTypeGroup = (RadioGroup) getView(R.id.rg_channel_type);
        channelViews[0] = getView(R.id.v_me);
        channelViews[1] = getView(R.id.v_fc);
        channelViews[2] = getView(R.id.v_fl);
        channelViews[3] = getView(R.id.v_fr);
        channelViews[8] = getView(R.id.v_lfe);
        channelViews[4] = getView(R.id.v_sl);
        channelViews[5] = getView(R.id.v_sr);
        channelViews[6] = getView(R.id.v_bl);
        channelViews[7] = getView(R.id.v_br);
        getView(R.id.btn_preview).setOnClickListener(new PreviewClickListener(this));
        getView(R.id.btn_ok).setOnClickListener(new MergeOkClickListener(this));
        channelTypeGroup.setOnCheckedChangeListener(new ChannelTypeChangeListener(this));
        // The field initializer for resultHandler runs before this method, so it is non-null when
        // its callback is set.
        resultHandler.callback = this;
        // The change listener is attached first, so checking stereo here also reaches
        // ChannelTypeChangeListener.
        channelTypeGroup.check(R.id.rb_stereo);

        if (isGoogleChannel())
        {
            showInterstitial();
        }
        else
        {
            adContainer.postDelayed(new MergeAdShowRunnable(this), 30000);
        }

        // Each of the nine slots gets click listeners bound to its index. Slot 0 gets the people
        // icon on orange and the rest get the speaker icon.
        for (int i = 0; i < 9; i++)
        {
            ChannelIconClickListener iconClickListener = new ChannelIconClickListener(this, i);
            ChannelRemoveClickListener removeClickListener = new ChannelRemoveClickListener(this, i);
            View channelView = channelViews[i];
            View iconView = channelView.findViewById(R.id.fl_icon);
            ImageView iv_icon = (ImageView) channelView.findViewById(R.id.iv_icon);
            TextView tv_audio = (TextView) channelView.findViewById(R.id.tv_audio);
            TextView tv_channel = (TextView) channelView.findViewById(R.id.tv_channel);
            IconTextView itv_remove = (IconTextView) channelView.findViewById(R.id.itv_remove);
            tv_channel.setText(channelNameResIds[i]);

            if (i == 0)
            {
                iv_icon.setImageResource(R.mipmap.icon_people);
                iconView.setBackgroundResource(R.drawable.icon_bg_orange);
            }
            else
            {
                iv_icon.setImageResource(R.mipmap.icon_speaker2);
                iconView.setBackgroundResource(R.drawable.btn_bg_cicle_channel_no_selector);
            }
            iconView.setOnClickListener(iconClickListener);
            itv_remove.setOnClickListener(removeClickListener);
        }
        // Applies remove-button visibility, backgrounds and file names from filePaths; slot 0's
        // orange background set above is replaced with green.
        refreshChannelViews();
    }

    public ResultHandler resultHandler = new ResultHandler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to resultHandler after the base class. Every result, whatever its code, then
        // takes the interstitial path: at once when isGoogleChannel() is true, otherwise after
        // 30000 ms.
        resultHandler.onActivityResult(requestCode, resultCode, data);
        if (isGoogleChannel())
        {
            showInterstitial();
        }
        else
        {
            adContainer.postDelayed(new MergeInterstitialRunnable(this), 30000);
        }
    }

    /**
     * Builds and runs the merge for the checked radio id. Each layout first checks its own feature
     * key and shows the VIP alert when it is missing. Slots feed fixed output positions: stereo
     * FL, FR; quad FL, FR, BL, BR; 5.1 FL, FR, FC, BL, BR, LFE; 7.1 FL, FR, FC, SL, SR, BL, BR,
     * LFE. The first prepareChannel that returns -1 ends the method, because that call has already
     * shown its alert.
     */
    public final void mergeByLayout(int layout_id)
    {
        String layout = null;
        int channels = 0;
        StringBuilder sb_inputs = new StringBuilder();
        StringBuilder sb_processor = new StringBuilder();
        StringBuilder sb_map = new StringBuilder();
        double second = 0;

        switch (layout_id)
        {
            case R.id.rb_stereo:
            {
                if (!hasFeatureAuth("channel_merge_vip"))
                {
                    this.alertNeedVip();
                    return;
                }

                layout = "stereo";
                channels = 2;
                double leftSecond = prepareChannel(2, 0, sb_inputs, sb_processor, sb_map);
                if (leftSecond < 0)
                    return;
                // second keeps the longest input duration. For example, inputs of 12.5 s and 9.0 s
                // leave 12.5, which is formatted into the final script.
                second = leftSecond > second ? leftSecond : second;

                double rightSecond = prepareChannel(3, 1, sb_inputs, sb_processor, sb_map);
                if (rightSecond < 0)
                    return;
                second = rightSecond > second ? rightSecond : second;
            }
            break;
            case R.id.rb_4:
            {
                if (!hasFeatureAuth("channel_merge_4_vip"))
                {
                    this.alertNeedVip();
                    return;
                }

                layout = "quad";
                channels = 4;
                double fl = prepareChannel(2, 0, sb_inputs, sb_processor, sb_map);
                if (fl < 0)
                    return;
                second = fl > second ? fl : second;

                double fr = prepareChannel(3, 1, sb_inputs, sb_processor, sb_map);
                if (fr < 0)
                    return;
                second = fr > second ? fr : second;

                double bl = prepareChannel(6, 2, sb_inputs, sb_processor, sb_map);
                if (bl < 0)
                    return;
                second = bl > second ? bl : second;

                double br = prepareChannel(7, 3, sb_inputs, sb_processor, sb_map);
                if (br < 0)
                    return;
                second = br > second ? br : second;
            }
            break;
            case R.id.rb_5_1:
            {
                if (!hasFeatureAuth("channel_merge_51_vip"))
                {
                    this.alertNeedVip();
                    return;
                }

                layout = "5.1";
                channels = 6;
                double fl = prepareChannel(2, 0, sb_inputs, sb_processor, sb_map);
                if (fl < 0)
                    return;
                second = fl > second ? fl : second;

                double fr = prepareChannel(3, 1, sb_inputs, sb_processor, sb_map);
                if (fr < 0)
                    return;
                second = fr > second ? fr : second;

                double fc = prepareChannel(1, 2, sb_inputs, sb_processor, sb_map);
                if (fc < 0)
                    return;
                second = fc > second ? fc : second;

                double bl = prepareChannel(6, 3, sb_inputs, sb_processor, sb_map);
                if (bl < 0)
                    return;
                second = bl > second ? bl : second;

                double br = prepareChannel(7, 4, sb_inputs, sb_processor, sb_map);
                if (br < 0)
                    return;
                second = br > second ? br : second;

                double lfe = prepareChannel(8, 5, sb_inputs, sb_processor, sb_map);
                if (lfe < 0)
                    return;
                second = lfe > second ? lfe : second;
            }
            break;
            case R.id.rb_7_1:
            {
                if (!hasFeatureAuth("channel_merge_71_vip"))
                {
                    this.alertNeedVip();
                    return;
                }

                layout = "7.1";
                channels = 8;
                double fl = prepareChannel(2, 0, sb_inputs, sb_processor, sb_map);
                if (fl < 0)
                    return;
                second = fl > second ? fl : second;

                double fr = prepareChannel(3, 1, sb_inputs, sb_processor, sb_map);
                if (fr < 0)
                    return;
                second = fr > second ? fr : second;

                double fc = prepareChannel(1, 2, sb_inputs, sb_processor, sb_map);
                if (fc < 0)
                    return;
                second = fc > second ? fc : second;

                double sl = prepareChannel(4, 3, sb_inputs, sb_processor, sb_map);
                if (sl < 0)
                    return;
                second = sl > second ? sl : second;

                double sr = prepareChannel(5, 4, sb_inputs, sb_processor, sb_map);
                if (sr < 0)
                    return;
                second = sr > second ? sr : second;

                double bl = prepareChannel(6, 5, sb_inputs, sb_processor, sb_map);
                if (bl < 0)
                    return;
                second = bl > second ? bl : second;

                double br = prepareChannel(7, 6, sb_inputs, sb_processor, sb_map);
                if (br < 0)
                    return;
                second = br > second ? br : second;

                double lfe = prepareChannel(8, 7, sb_inputs, sb_processor, sb_map);
                if (lfe < 0)
                    return;
                second = lfe > second ? lfe : second;
            }
            break;
        }

        // The base name comes from a string resource inside the app's files directory;
        // ScriptStore.uniqueFile turns it into the path actually used.
        File file = new File(getFilesDir().getAbsolutePath() + "/" + getString(R.string.dsdhc) + ".flac");

        File outputFile = ScriptStore.uniqueFile(getApp(), file, null);
        String script = ScriptStore.getScript("channel_merge_script_3");
        // Template arguments in order: processor fragments, input fragments, channel count, layout
        // name, channel map, formatted longest duration, output path.
        script = StringUtils.format(script, sb_processor.toString(), sb_inputs.toString(),
                channels, layout, sb_map.toString(), NumberFormatter.format(second), outputFile.getAbsolutePath());
        // The filled script goes through BaseActivity.encryptCmd before it reaches ScriptRunner.
        script = BaseActivity.encryptCmd(script);

        ScriptResultCallback callback = new ScriptResultCallback(this, second);
        // Success needs both a true result from ScriptRunner.execute and an existing output file.
        // Anything else shows the failure alert and logs "point_214".
        boolean running = ScriptRunner.execute(script, callback);
        if (running && outputFile.exists())
        {
            Analytics.getInstance().logEvent(getApp(), "point_213");
            FileShareHelper.publishFile(this, outputFile);
            // The t_record row stores the output path, type 15 and the current time in
            // milliseconds. The database is reached by casting the presenter to
            // ChannelMergePresenter and its app to App, so mergePresenter must stay that class.
            String absolutePath = outputFile.getAbsolutePath();
            long currentTimeMillis = System.currentTimeMillis();
            ((App) ((ChannelMergePresenter) mergePresenter).app).database
                    .execSQL("insert into t_record(target_file,type,created) values (?,?,?)",
                    new Object[]{absolutePath, 15, currentTimeMillis});
            this.toastSnackAction(getContentRootView(), getString(R.string.clwc), getString(R.string.ckjl), new ResultActionListener(this));
        }
        else
        {
            this.alert(R.string.ts, R.string.clsb, R.string.qd);
            Analytics.getInstance().logEvent(getApp(), "point_214");
        }
    }

    /**
     * Checks one slot and appends its fragments, returning the file's duration in seconds, or -1
     * after showing an alert. channel indexes filePaths, channelLabels and channelNameResIds, and
     * index is the output position formatted into "channel_merge_script_1". A blank path reports
     * the slot name, a missing file reports the file name, and a probe with no streams reports a
     * load error.
     */
    public final double prepareChannel(int channel, int index, StringBuilder sb_inputs, StringBuilder sb_processor, StringBuilder sb_map)
    {
        String script_1 = ScriptStore.getScript("channel_merge_script_1");
        script_1 = StringUtils.format(script_1, index);

        String path = filePaths[channel];
        if (StringUtils.isBlank(path))
        {
            String channelName = getString(channelNameResIds[channel]);
            this.alert(getString(R.string.ts), getString(R.string.wjmmbcz, channelName), getString(R.string.qd));
            return -1;
        }
        else
        {
            File file = new File(path);
            if (!file.exists())
            {
                this.alert(getString(R.string.ts), getString(R.string.wjmmbcz, file.getName()), getString(R.string.qd));
                return -1;
            }
            else
            {
                AudioInfo info = ScriptRunner.probe(path);
                if (info != null && info.streams.size() > 0)
                {
                    // Nothing is appended until the probe succeeds, so a failing slot adds no
                    // fragments of its own.
                    sb_inputs.append(script_1);

                    AudioInfo.AudioSegment sduration = info.streams.get(0);
                    String script_2 = ScriptStore.getScript("channel_merge_script_2");
                    // Joins one term per channel of the first stream: 2 channels give "c0+c1", 1
                    // gives "c0", and 0 gives an empty string.
                    int n = sduration.channels;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < n; i++)
                    {
                        sb.append("c" + i);
                        if (i < n - 1)
                            sb.append("+");
                    }
                    // The path, the index fragment three times and the channel sum fill
                    // "channel_merge_script_2".
                    script_2 = StringUtils.format(script_2, path, script_1, script_1, sb.toString(), script_1);
                    sb_processor.append(script_2);

                    // One map entry per slot; index 0 for slot 2 gives "0.0-FL|", and each entry
                    // keeps its trailing bar.
                    sb_map.append(index);
                    sb_map.append(".0-");
                    sb_map.append(channelLabels[channel]);
                    sb_map.append("|");
                    // This duration is what mergeByLayout compares to find the longest input.
                    return info.duration;
                }
                else
                {
                    this.alert(R.string.ts, R.string.jzyxxsb, R.string.qd);
                    return -1;
                }
            }
        }
    }


    /**
     * Redraws all nine slots from filePaths. Slot 0 never shows the remove button and stays green.
     * Any other slot shows the remove button, the selected background and the file name only when
     * its path is non-blank; otherwise its text is set to null.
     */
    public final void refreshChannelViews()
    {
        for (int i = 0; i < 9; i++)
        {
            View channelView = channelViews[i];
            View iconView = channelView.findViewById(R.id.fl_icon);
            ImageView iv_icon = (ImageView) channelView.findViewById(R.id.iv_icon);
            TextView tv_audio = (TextView) channelView.findViewById(R.id.tv_audio);
            TextView tv_channel = (TextView) channelView.findViewById(R.id.tv_channel);
            IconTextView itv_remove = (IconTextView) channelView.findViewById(R.id.itv_remove);

            if (i == 0)
            {
                itv_remove.setVisibility(View.GONE);
                iconView.setBackgroundResource(R.drawable.icon_bg_green);
            }
            else
            {
                String path = filePaths[i];
                if (StringUtils.isBlank(path))
                {
                    itv_remove.setVisibility(View.GONE);
                    iconView.setBackgroundResource(R.drawable.btn_bg_cicle_channel_no_selector);
                    path = null;
                }
                else
                {
                    itv_remove.setVisibility(View.VISIBLE);
                    iconView.setBackgroundResource(R.drawable.btn_bg_cicle_channel_selector);
                    path = new File(path).getName();
                }
                tv_audio.setText(path);
            }
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume posts MergeResumeAdRunnable to run 2000 ms later.
        adContainer.postDelayed(new MergeResumeAdRunnable(this), 2000);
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
