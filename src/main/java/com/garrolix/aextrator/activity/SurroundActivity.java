/*
 * Plays an audio file with a surround effect whose strength comes from two progress values. The
 * file path arrives as the KSFP extra and is checked before anything else. ChannelMergePresenter
 * then loads the file and calls back onAudioInfoLoaded, which stores the media info and starts
 * playback on the UI thread. executeScript needs that info plus a surface size from
 * onSurfaceViewSizeChanged. It turns the progress values into a ScriptStore script, which
 * ScriptRunner runs after ScriptFilter has processed it.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import core.modules.extractor.ui.HrzqClickListener;
import core.modules.extractor.ui.HrqdClickListener;
import core.modules.extractor.ui.OkClickListener;
import core.modules.extractor.ui.ShowAdRunnable;
import core.modules.extractor.ui.ResumeRunnable;
import core.modules.extractor.ui.SurfaceSizeRunnable;
import core.modules.extractor.presenter.impl.ChannelMergePresenter;
import core.modules.extractor.presenter.AudioTaskPresenter;
import core.modules.extractor.view.ReverbCallback;
import core.modules.extractor.ScriptStore;
import core.modules.lib.android.common.util.Logger;
import core.modules.lib.android.plugin.config.ScriptFilter;
import core.modules.lib.base.util.StringUtils;
import core.modules.media.activity.BaseActivity2;
import core.modules.media.ScriptRunner;
import core.modules.media.AudioInfo;

import java.io.File;
import java.util.List;

public class SurroundActivity extends BaseActivity2 implements ReverbCallback {
    public static final Logger LOG = new Logger(SurroundActivity.class.getSimpleName());

    static {
        // Debug logging follows the global Logger switch.
        LOG.enabled = Logger.debugEnabled;
    }

    public ViewGroup adContainer = null;
    public ViewGroup bottomAdContainer = null;
    public View okButton = null;
    public View hrzqLayout = null;
    public View hrqdLayout = null;
    public TextView hrzqText = null;
    public TextView hrqdText = null;

    public String filePath = null;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;

    public RectF cropRect = new RectF(0, 0, 0, 0);
    public AudioTaskPresenter loader = null;
    public AudioInfo mediaInfo = null;

    /**
     * Default effect settings. buildScript and updateLabels both read them, so changing them
     * changes both the sound and the numbers shown.
     */
    public double hrzqNumberOfProgress = 4;
    public double hrqdNumberOfProgress = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_surround);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.ltshr);

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        bottomAdContainer = (ViewGroup) getView(R.id.ll_bottom_ad);
        hrzqLayout = getView(R.id.ll_hrzq);
        hrqdLayout = getView(R.id.ll_hrqd);
        hrzqText = (TextView) getView(R.id.tv_hrzq);
        hrqdText = (TextView) getView(R.id.tv_hrqd);
        okButton = getView(R.id.btn_ok);

        this.filePath = getIntent().getStringExtra("KSFP");
        // A null or empty path, or a path with no file behind it, ends the activity before
        // listeners, ads or loading are set up.
        if (StringUtils.isEmpty(this.filePath) || !new File(this.filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        this.hrzqLayout.setOnClickListener(new HrzqClickListener(this));
        this.hrqdLayout.setOnClickListener(new HrqdClickListener(this));

        // The Google channel shows an interstitial at once. Other channels post ShowAdRunnable to
        // run 30 seconds later.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new ShowAdRunnable(this), 30000);
        }

        updateLabels();
        this.okButton.setOnClickListener(new OkClickListener(this));
        // Loading comes last, after labels and listeners exist, because its callback calls
        // updateLabels and startPlay.
        loader = new ChannelMergePresenter(getApp(), this);
        ((ChannelMergePresenter) loader).loadFile(this.filePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        adContainer.postDelayed(new ResumeRunnable(this), 2000);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void updateLabels() {
        // The progress values are doubles. Casting to int drops any fraction, so 4.0 shows as 4.
        this.hrzqText.setText(getString(R.string.hrzq, (int) hrzqNumberOfProgress + ""));
        this.hrqdText.setText(getString(R.string.hrqd, (int) hrqdNumberOfProgress + ""));
    }

    public final void updateCropRect() {
        // The rect is left unchanged until both media info with a positive duration and a positive
        // surface size are known.
        if (mediaInfo == null || mediaInfo.duration <= 0) {
            return;
        }

        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }

        double scaleX = 1.0 * surfaceWidth / surfaceWidth;
        double scaleY = 1.0 * surfaceHeight / surfaceHeight;
        double scaleFix = Math.min(scaleX, scaleY);

        int w = (int) (scaleFix * surfaceWidth);
        int h = (int) (scaleFix * surfaceHeight);

        int x2 = (surfaceWidth - w) / 2;
        int y2 = (surfaceHeight - h) / 2;

        cropRect.set(x2, y2, x2 + w, y2 + h);
    }

    public final String buildScript() {
        if (mediaInfo == null || mediaInfo.streams == null || mediaInfo.streams.size() <= 0) {
            return null;
        }

        // The channel count of the first stream picks the template: fewer than 2 uses
        // surround_script_1, otherwise surround_script_2.
        int codec = mediaInfo.streams.get(0).channels;

        String script = codec < 2 ? ScriptStore.get("surround_script_1") : ScriptStore.get("surround_script_2");

        // With the defaults, 4 / 2 gives 2.0, and (3 + 4) / 10 gives 0.7 with a remainder of 0.3.
        // hrqdValue and hrqdRest always add up to 1.
        double hrzqValue = hrzqNumberOfProgress / 2.0;
        double hrqdValue = (hrqdNumberOfProgress + 4.0) / 10.0;
        double hrqdRest = 1.0 - hrqdValue;

        // Eighteen values in a fixed repeating order fill the template, so its placeholders must
        // match this order and count.
        return StringUtils.format(
                script,
                hrzqValue,
                hrzqValue,
                hrzqValue,
                hrqdValue,
                hrqdRest,
                hrzqValue,
                hrzqValue,
                hrqdValue,
                hrqdRest,
                hrzqValue,
                hrzqValue,
                hrzqValue,
                hrqdValue,
                hrqdRest,
                hrzqValue,
                hrzqValue,
                hrqdValue,
                hrqdRest).toString();
    }

    @Override
    public ViewGroup getPlayerViewGroup() {
        return (ViewGroup) getView(R.id.fl_players);
    }

    /**
     * Gives code outside the class a way to reach the private updateLabels.
     */
    public static void refreshLabels(SurroundActivity activity) {
        activity.updateLabels();
    }

    @Override
    public void onAudioInfoLoaded(AudioInfo mediaInfo) {
        // Media info that is null, has a non-positive duration or has no streams ends the activity
        // with an error toast.
        if (mediaInfo == null || mediaInfo.duration <= 0 || mediaInfo.streams.size() <= 0) {
            toastError(R.string.dkwjcw);
            finish();
            return;
        }
        this.mediaInfo = mediaInfo;
        // mediaInfo is stored on the calling thread before this is posted, so the UI-thread work
        // below sees it.
        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                updateCropRect();
                updateLabels();
                startPlay();
            }
        });
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void executeScript() {
        // Nothing runs until media info and a positive surface size are known, or once the
        // activity is finished.
        if (mediaInfo == null || surfaceWidth <= 0 || surfaceHeight <= 0 || isFinished) {
            return;
        }
        String script;
        String scriptReverb = buildScript();
        // With no effect script, for example when there are no streams, the play_script_2 template
        // is filled with the path alone.
        if (StringUtils.isEmpty(scriptReverb)) {
            script = StringUtils.format(ScriptStore.get("play_script_2"), filePath);
        } else {
            script = StringUtils.format(ScriptStore.get("surround_script_3"), filePath, scriptReverb);
        }

        ScriptRunner.run(ScriptFilter.INSTANCE.process(script), this);
    }

    @Override
    public void onSurfaceViewSizeChanged(int w, int h) {
        // The size is stored before posting, so SurfaceSizeRunnable reads the new values when it
        // runs on the UI thread.
        this.surfaceHeight = h;
        this.surfaceWidth = w;
        runOnSafeUiThread(new SurfaceSizeRunnable(this));
    }
}
