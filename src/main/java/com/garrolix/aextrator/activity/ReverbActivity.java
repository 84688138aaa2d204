/*
 * Previews a reverb, backing or echo effect on one audio file and lets the user tune it. A radio
 * group picks a preset that fills the input gain, output gain and decay bars and sets delayMs, and
 * only the custom choice enables those controls. A ChannelMergePresenter loads the audio, and
 * onAudioLoaded stores the info and then refreshes the layout, labels and player on the UI thread.
 * executeScript runs only after both the audio info and a nonzero surface size are known. It asks
 * buildScript for a filter string built from the bars and delayMs, wraps it in the play or reverb
 * template, and runs the result through ScriptRunner.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;

import lib.core.app.ScriptStore;
import lib.core.app.activity.ReverbAdDelayRunnable;
import lib.core.app.activity.ReverbDelayClickListener;
import lib.core.app.activity.ReverbOkClickListener;
import lib.core.app.activity.ReverbResumeRunnable;
import lib.core.app.activity.ReverbSizeRunnable;
import lib.core.app.presenter.AudioTaskPresenter;
import lib.core.app.presenter.impl.ChannelMergePresenter;
import lib.core.app.view.ReverbCallback;
import lib.core.common.android.base.util.Logger;
import lib.core.common.android.extra.tools.cmd.CommandHelper;
import lib.core.common.lang.util.NumberFormatter;
import lib.core.common.lang.util.StringUtils;
import lib.core.media.AudioInfo;
import lib.core.media.ScriptRunner;
import lib.core.media.ui.BaseActivity2;

import java.io.File;
import java.util.List;

public class ReverbActivity extends BaseActivity2 implements ReverbCallback, SeekBar.OnSeekBarChangeListener {

    /**
     * The enabled flag of this per-class logger follows Logger.debugEnabled at the time the class
     * loads.
     */
    public static final Logger logger;
    static {
        boolean debugEnabled = Logger.debugEnabled;
        Logger classLogger = new Logger(ReverbActivity.class.getSimpleName());
        classLogger.enabled = debugEnabled;
        logger = classLogger;
    }

    public ViewGroup adContainer = null;

    public View okButton = null;

    public RadioGroup presetGroup = null;

    public AppCompatSeekBar inputGainSeekBar = null;
    public TextView inputGainLabel = null;
    public AppCompatSeekBar outputGainSeekBar = null;
    public TextView outputGainLabel = null;
    public AppCompatSeekBar decaySeekBar = null;
    public TextView decayLabel = null;
    public View delayLayout = null;
    public View delayIcon = null;
    public TextView delayLabel = null;

    public String filePath = null;

    /**
     * These hold the player surface size, which is 0 until onSurfaceViewSizeChanged runs, and
     * executeScript and updateClipRect do nothing while either value is 0.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Recomputed by updateClipRect once the audio info and a surface size are both known.
     */
    public RectF clipRect = new RectF(0, 0, 0, 0);

    public AudioTaskPresenter reverbTask = null;

    public AudioInfo audioInfo = null;

    /**
     * This delay in milliseconds goes into the filter. The default of 60 matches the reverb
     * preset, backing uses 1000 and echo 3000, while the none and custom choices leave it
     * unchanged.
     */
    public long delayMs = 60;

    @Override
    public void onAudioLoaded(AudioInfo ai) {
        // Audio with no info, a duration of zero or less, or no streams is rejected with a toast,
        // and the activity finishes.
        if (ai == null || ai.duration <= 0 || ai.streams.size() <= 0) {
            toastError(R.string.dkwjcw);
            finish();
        } else {
            this.audioInfo = ai;
            // The three refresh steps run together on the UI thread only after valid info has been
            // stored.
            runOnSafeUiThread(() -> {
                updateClipRect();
                updateLabels();
                refreshPlayer();
            });
        }
    }

    @Override
    public void onSurfaceViewSizeChanged(int w, int h) {
        this.viewHeight = h;
        this.viewWidth = w;
        // The size is stored before ReverbSizeRunnable is queued, so that runnable sees the new
        // values.
        runOnSafeUiThread(new ReverbSizeRunnable(this));
    }

    @Override
    public void executeScript() {
        // Nothing runs until the audio info has loaded, the surface has a nonzero size and the
        // activity is not finished.
        if (audioInfo == null || viewWidth <= 0 || viewHeight <= 0 || isFinished) {

        } else {
            String adelay = buildScript();
            StringBuilder sb = new StringBuilder();
            // An empty filter string selects the play template with the file path alone, and
            // otherwise the reverb template gets both the path and the filter.
            if (StringUtils.isEmpty(adelay)) {
                sb.append(StringUtils.format(ScriptStore.getScript("play_script_2"), filePath));
            } else {
                sb.append(StringUtils.format(ScriptStore.getScript("reverb_script_2"), filePath, adelay));
            }

            String scriptStr = sb.toString();
            // The script text is turned into a command and run with this activity as the callback.
            String cmd = CommandHelper.toCommand(scriptStr);
            ScriptRunner.run(cmd, this);
        }
    }

    @Override
    public ViewGroup getPlayerViewGroup() {
        return getView(R.id.fl_players);
    }

    public final String buildScript() {
        // Returns null when there is no audio info or no stream, and the same happens below when
        // the none preset is checked.
        if (this.audioInfo == null || audioInfo.streams == null || audioInfo.streams.size() <= 0) {
            return null;
        }

        int rb = presetGroup.getCheckedRadioButtonId();
        if (rb == R.id.rb_none) {
            return null;
        }

        // Each bar's progress is divided by 100, so the reverb preset's 80, 88 and 40 become 0.8,
        // 0.88 and 0.4.
        double inputGain = inputGainSeekBar.getProgress() * 1D / 100D;
        double outputGain = outputGainSeekBar.getProgress() * 1D / 100D;
        double decay = decaySeekBar.getProgress() * 1D / 100D;

        // The arguments go in the order input gain, output gain, delay in ms and decay, so the
        // reverb preset gives 0.8, 0.88, 60 and 0.4.
        return StringUtils.format(ScriptStore.getScript("reverb_script_3"), inputGain, outputGain, delayMs, decay);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_reverb);
        // The content view is in place before the base class setup runs.
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        setTitle(R.string.yphx);
        this.adContainer = getView(R.id.ll_bottom_ad);

        presetGroup = getView(R.id.rg_types);
        RadioButton rbNone = getView(R.id.rb_none);
        RadioButton rbReverb = getView(R.id.rb_reverb);
        RadioButton rbBakcing = getView(R.id.rb_backing);
        RadioButton rbEcho = getView(R.id.rb_echo);
        RadioButton rbCustom = getView(R.id.rb_custom);
        inputGainSeekBar = getView(R.id.sb_input_gain);
        inputGainLabel = getView(R.id.tv_input_gain);
        outputGainSeekBar = getView(R.id.sb_output_gain);
        outputGainLabel = getView(R.id.tv_output_gain);
        decaySeekBar = getView(R.id.sb_decay);
        decayLabel = getView(R.id.tv_decay);
        delayLayout = getView(R.id.ll_delay);
        delayIcon = getView(R.id.itv_delay_icon);
        delayLabel = getView(R.id.tv_delay);
        okButton = getView(R.id.btn_ok);

        this.filePath = getIntent().getStringExtra("KSFP");
        // A missing or nonexistent file ends the activity before any listener is attached or any
        // loading starts.
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            toastError(R.string.wjbcz);
            finish();
            return;
        }

        presetGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        inputGainSeekBar.setOnSeekBarChangeListener(this);
        outputGainSeekBar.setOnSeekBarChangeListener(this);
        decaySeekBar.setOnSeekBarChangeListener(this);
        delayLayout.setOnClickListener(new ReverbDelayClickListener(this));

        // Applies the no-effect preset directly, so the controls start disabled and at zero before
        // any audio is loaded.
        onCheckedChanged(presetGroup, R.id.rb_none);

        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            // Non-Google builds run ReverbAdDelayRunnable after 30 000 ms.
            adContainer.postDelayed(new ReverbAdDelayRunnable(this), 30 * 1000L);
        }

        updateLabels();

        okButton.setOnClickListener(new ReverbOkClickListener(this));

        // Loading starts last, once every control and listener that onAudioLoaded relies on is
        // ready.
        reverbTask = new ChannelMergePresenter(getApp(), this);
        ((ChannelMergePresenter) reverbTask).loadAudio(filePath);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player is refreshed only on release, while the labels follow every change through
        // onProgressChanged.
        refreshPlayer();
        updateLabels();
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ReverbResumeRunnable runs 2000 ms after each resume.
        adContainer.postDelayed(new ReverbResumeRunnable(this), 2000L);
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every control is disabled first and only the custom choice turns them back on, so the
        // preset values cannot be edited by hand.
        inputGainSeekBar.setEnabled(false);
        outputGainSeekBar.setEnabled(false);
        decaySeekBar.setEnabled(false);
        delayLayout.setEnabled(false);
        delayIcon.setEnabled(false);
        delayLabel.setEnabled(false);

        switch (checkedId) {
            // The none choice zeroes the bars but keeps delayMs, and buildScript returns null for
            // this preset in any case.
            case R.id.rb_none:
                inputGainSeekBar.setProgress(0);
                outputGainSeekBar.setProgress(0);
                decaySeekBar.setProgress(0);
                delayLabel.setText(NumberFormatter.format(0));
                break;
            case R.id.rb_reverb:
                inputGainSeekBar.setProgress(80);
                outputGainSeekBar.setProgress(88);
                decaySeekBar.setProgress(40);
                delayLabel.setText(NumberFormatter.format(0.06));
                delayMs = 60;
                break;
            case R.id.rb_backing:
                inputGainSeekBar.setProgress(80);
                outputGainSeekBar.setProgress(90);
                decaySeekBar.setProgress(30);
                delayLabel.setText(NumberFormatter.format(1));
                delayMs = 1000;
                break;
            case R.id.rb_echo:
                inputGainSeekBar.setProgress(80);
                outputGainSeekBar.setProgress(90);
                decaySeekBar.setProgress(60);
                delayLabel.setText(NumberFormatter.format(3));
                delayMs = 3000;
                break;
            // The custom choice keeps the current bar values and delayMs, so it starts from
            // whichever preset was selected before.
            case R.id.rb_custom:
                inputGainSeekBar.setEnabled(true);
                outputGainSeekBar.setEnabled(true);
                decaySeekBar.setEnabled(true);
                delayLayout.setEnabled(true);
                delayIcon.setEnabled(true);
                delayLabel.setEnabled(true);
                break;
        }
        // Labels and player are refreshed after every preset change, including the direct call
        // made during setup.
        updateLabels();
        refreshPlayer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for programmatic setProgress calls, so switching presets updates the
        // labels too.
        updateLabels();
    }

    private void updateLabels() {
        // Raw progress is shown as a percentage, so 80 becomes "80%", and the delay label is
        // formatted from delayMs through a string resource.
        inputGainLabel.setText(inputGainSeekBar.getProgress() + "%");
        outputGainLabel.setText(outputGainSeekBar.getProgress() + "%");
        decayLabel.setText(decaySeekBar.getProgress() + "%");
        delayLabel.setText(getString(R.string.hxycgs, delayMs));
    }

    /**
     * Gives code outside the class a way to run the private updateLabels on a given activity.
     */
    public static void refreshLabels(ReverbActivity activity) {
        activity.updateLabels();
    }

    public final void updateClipRect() {
        // Returns without touching clipRect until audio with a positive duration and a nonzero
        // surface size are both known.
        if (audioInfo == null || audioInfo.duration <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        double fix = Math.min(viewWidth * 1.0 / viewWidth, viewHeight * 1.0 / viewHeight);
        int w = (int) (viewWidth * fix);
        int h = (int) (viewHeight * fix);

        // sx and sy are half of the leftover width and height, which centres the w by h rectangle
        // inside the view.
        int sx = (viewWidth - w) / 2;
        int sy = (viewHeight - h) / 2;

        clipRect.set(sx, sy, sx + w, sy + h);
    }
}
