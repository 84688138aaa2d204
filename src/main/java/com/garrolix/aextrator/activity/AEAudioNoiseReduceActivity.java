/*
 * Previews and applies a noise-reduction filter to the audio file whose path arrives in the KSFP
 * extra. Three seek bars and a radio group edit the fields noiseReductionAmount, highPassFreq and
 * lowPassFreq. Each user change writes a field, and updateViews then redraws every control from
 * those fields, so the fields are the source of truth. buildScript turns the checked type and the
 * fields into a filter string. executeScript wraps that string into a preview script for
 * NativeMediaExecutor. startNoiseReduction runs login, VIP, score and frequency checks, then hands
 * the string to a background ActionTask.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionRunnable;
import unnamed.ActionTask;
import unnamed.AlertActionListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerBaseActivity;
import unnamed.AudioPlayerCallback;
import unnamed.ActivityHolder3;
import unnamed.ChapterInfo;
import unnamed.CheckedChangeListener;
import unnamed.DecodeCallback;
import unnamed.DynamicHolder;
import unnamed.ExportDialogs;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.NoiseReduceClickListener;
import unnamed.ParcelWriter;
import unnamed.ResultHolder;
import unnamed.ScriptUtils;
import unnamed.StringUtils;
import unnamed.TaskExecutor;

/**
 * 降噪滤波器 (ae_activity_audio_noise_reduce.xml)
 */
public class AEAudioNoiseReduceActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener
{
    public static final String NOISE_SCRIPT_2 = AudioKitStorage.getScript("noise_script_2");

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public TextView dbText = null;
    public TextView lowPassFreqText = null;
    public TextView highPassFreqText = null;
    public RadioGroup noiseTypeGroup = null;
    public AppCompatSeekBar dbSeekBar = null;
    public ViewGroup dbLayout = null;
    public AppCompatSeekBar highPassSeekBar = null;
    public ViewGroup highPassLayout = null;
    public AppCompatSeekBar lowPassSeekBar = null;
    public ViewGroup lowPassLayout = null;
    public View okButton = null;
    /**
     * Created after the views are bound and given this activity as its callback; onActivityCreated
     * then asks it to load filePath.
     */
    public ActivityHolder3 processor = null;

    /**
     * Copied from the accepted probe result in onDialogRequested; stays 0 until then.
     */
    public double duration2 = 0;
    /**
     * Null until a probe result passes the checks in onDialogRequested; executeScript and
     * updateDisplayRect do nothing while it is null.
     */
    public MediaProbeResult audioInfo = null;

    public String filePath = null;

    /**
     * Player view size from onSurfaceViewSizeChanged; 0 until the first report, which keeps
     * executeScript from running.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public final RectF displayRect = new RectF(0, 0, 0, 0);

    /**
     * The dB seek bar maps as progress = round(amount * 100 - 1), so the default 12 puts the bar
     * at 1199 and progress 0 means 0.01.
     */
    public double noiseReductionAmount = 12d;
    /**
     * Cutoffs in Hz; each seek bar holds the value minus 20, so 250 and 4000 start the bars at 230
     * and 3980, and the lowest reachable value is 20.
     */
    public int highPassFreq = 250;
    public int lowPassFreq = 4000;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_noise_reduce);
        super.onActivityCreated(savedInstanceState);

        initToolbar();
        setTitle(R.string.ypjz);

        Intent intent = getIntent();

        filePath = intent.getStringExtra("KSFP");

        // Without a path there is nothing to work on, so the screen closes before any view is
        // bound or any listener is set.
        if (StringUtils.isEmpty(filePath))
        {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        dbText = getView(R.id.tv_db);
        okButton = getView(R.id.btn_ok);
        noiseTypeGroup = getView(R.id.rg_noise_type);
        dbSeekBar = getView(R.id.sb_db);
        dbLayout = getView(R.id.ll_db);
        highPassSeekBar = getView(R.id.sb_high_pass);
        highPassFreqText = getView(R.id.tv_high_pass_freq);
        highPassFreqText.setOnClickListener(new NoiseReduceClickListener(this, 0));
        highPassLayout = getView(R.id.ll_high_pass);
        lowPassSeekBar = getView(R.id.sb_low_pass);
        lowPassFreqText = getView(R.id.tv_low_pass_freq);
        lowPassFreqText.setOnClickListener(new NoiseReduceClickListener(this, 2));
        lowPassLayout = getView(R.id.ll_low_pass);

        noiseTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(1, this));

        okButton.setOnClickListener(new NoiseReduceClickListener(this, 3));

        processor = new ActivityHolder3(this.getApp(), this);

        // The seek bars are positioned from the default frequencies before the listeners are
        // attached; onProgressChanged would ignore these calls anyway, since they do not come from
        // the user.
        highPassSeekBar.setProgress(highPassFreq - 20);
        lowPassSeekBar.setProgress(lowPassFreq - 20);

        dbSeekBar.setOnSeekBarChangeListener(this);
        highPassSeekBar.setOnSeekBarChangeListener(this);
        lowPassSeekBar.setOnSeekBarChangeListener(this);

        // Loading starts only after every view and listener is in place.
        processor.load(filePath);
        updateViews();
    }

    /**
     * The three preset types fill noise_script_1 with noiseReductionAmount and a type option, and
     * custom fills noise_script_4 with the two cutoffs. No checked button (id -1) counts as the
     * first preset. Locale.ENGLISH keeps a dot as the decimal separator on any device. Any other
     * id leaves the result null.
     */
    public String buildScript()
    {
        String script_1 = AudioKitStorage.getScript("noise_script_1");
        String script_4 = AudioKitStorage.getScript("noise_script_4");

        String script = null;

        int id = noiseTypeGroup.getCheckedRadioButtonId();

        if (id == R.id.rb_white || id < 0)
        {
            script = String.format(Locale.ENGLISH, script_1, noiseReductionAmount, "nt=w:");
        }
        else if (id == R.id.rb_vinyl)
        {
            script = String.format(Locale.ENGLISH, script_1, noiseReductionAmount, "nt=v:");
        }
        else if (id == R.id.rb_shellac)
        {
            script = String.format(Locale.ENGLISH, script_1, noiseReductionAmount, "nt=s:");
        }
        else if (id == R.id.rb_custom)
        {
            // Cutoffs are inserted as integers; the rule that the high-pass cutoff must be below
            // the low-pass cutoff is enforced only in startNoiseReduction.
            script = String.format(Locale.ENGLISH, script_4, highPassFreq, lowPassFreq);
        }

        return script;
    }

    /**
     * Gates run in a fixed order: login, VIP rights for noise_vip, score for noise_score, then a
     * valid band for the custom type. A failed gate shows its prompt and returns without touching
     * playback. Once all pass, the script is built, the progress dialog opens at 0%, playback
     * pauses and an ActionTask carrying the script is queued on TaskExecutor.
     */
    public static void startNoiseReduction(AEAudioNoiseReduceActivity activity)
    {
        if (activity.app.needsLogin())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }

        final String featureTag = "noise";
        if (!activity.hasFeatureAuth(featureTag + "_vip"))
        {
            activity.alertNeedVip();
            return;
        }

        if (activity.scoreNotEnough(featureTag + "_score"))
        {
            // A score shortfall shows a login prompt if the account now needs a login, and a score
            // prompt otherwise.
            if (activity.app.needsLogin())
                activity.alertNeedLogin();
            else
                activity.alertNeedScore(featureTag + "_score");
            return;
        }

        if (activity.noiseTypeGroup.getCheckedRadioButtonId() == R.id.rb_custom)
        {
            // Equal cutoffs fail too: 500 and 500 leave no band between them, so both values shake
            // and processing stops.
            if (activity.highPassFreq >= activity.lowPassFreq)
            {
                activity.toastError(R.string.dsplbxxygypl);
                ParcelWriter.shake(activity.highPassFreqText);
                ParcelWriter.shake(activity.lowPassFreqText);
                return;
            }
        }

        String script = activity.buildScript();
        FileActivityBase.checkPoint(activity.getApp(), "point_180");
        activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
        activity.setPaused(true);
        TaskExecutor.execute(new ActionTask(activity, script, 13));
    }

    @Override
    public void onItemsReceived(ArrayList points)
    {
    }

    @Override
    public void executeScript()
    {
        // Returns quietly until both the probe result and a measured view exist; isFinished stops
        // it once the screen has closed.
        if (audioInfo == null || viewWidth <= 0 || viewHeight <= 0)
            return;

        if (isFinished)
            return;

        // The template takes the source path and the current filter string, so each preview
        // reflects the settings at the moment it starts.
        String script = AudioKitStorage.getScript("noise_script_3");
        script = String.format(Locale.ENGLISH, script, filePath, buildScript());
        script = ScriptUtils.prepare(script);
        NativeMediaExecutor.play(script, this);
    }

    public void updateViews()
    {
        // This is the inverse of onProgressChanged: an amount of 0.5 gives round(49) = 49, and 49
        // maps back to (49 + 1) / 100 = 0.5.
        double val = noiseReductionAmount * 100;
        int progress = (int) Math.round(val - 1);

        dbSeekBar.setProgress(progress);
        dbText.setText(String.format(Locale.ENGLISH, "%.2f", noiseReductionAmount));

        int id = noiseTypeGroup.getCheckedRadioButtonId();

        // Every group is made visible first, and the branch below then hides the unused ones, so
        // switching type never leaves a group hidden by an earlier choice.
        dbSeekBar.setVisibility(View.VISIBLE);
        dbLayout.setVisibility(View.VISIBLE);

        highPassSeekBar.setVisibility(View.VISIBLE);
        highPassLayout.setVisibility(View.VISIBLE);
        highPassFreqText.setText(highPassFreq + "");
        // Underlines the frequency values, which got click listeners in onActivityCreated.
        highPassFreqText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        lowPassSeekBar.setVisibility(View.VISIBLE);
        lowPassLayout.setVisibility(View.VISIBLE);
        lowPassFreqText.setText(lowPassFreq + "");
        lowPassFreqText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The presets use only the dB amount and custom uses only the cutoffs; any other id leaves
        // all groups shown.
        if (id == R.id.rb_white)
        {
            highPassSeekBar.setVisibility(View.GONE);
            highPassLayout.setVisibility(View.GONE);
            lowPassSeekBar.setVisibility(View.GONE);
            lowPassLayout.setVisibility(View.GONE);
        }
        else if (id == R.id.rb_vinyl)
        {
            highPassSeekBar.setVisibility(View.GONE);
            highPassLayout.setVisibility(View.GONE);
            lowPassSeekBar.setVisibility(View.GONE);
            lowPassLayout.setVisibility(View.GONE);
        }
        else if (id == R.id.rb_shellac)
        {
            highPassSeekBar.setVisibility(View.GONE);
            highPassLayout.setVisibility(View.GONE);
            lowPassSeekBar.setVisibility(View.GONE);
            lowPassLayout.setVisibility(View.GONE);
        }
        else if (id == R.id.rb_custom)
        {
            dbSeekBar.setVisibility(View.GONE);
            dbLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSurfaceViewSizeChanged(int w, int h)
    {
        // The size is stored before the runnable is posted, so the posted work reads the new
        // values.
        viewHeight = h;
        viewWidth = w;
        runOnSafeUiThread(new ActionRunnable(this, 1));
    }

    /**
     * Works only once a positive duration and a sized view both exist. Each ratio divides a side
     * by itself, so scale is 1 and the rect covers the whole view: a 1080 by 600 view gives (0, 0,
     * 1080, 600).
     */
    public void updateDisplayRect()
    {
        if (audioInfo == null || audioInfo.duration <= 0)
            return;

        if (viewWidth <= 0 || viewHeight <= 0)
            return;

        double scale = Math.min(viewWidth * 1d / viewWidth, viewHeight * 1d / viewHeight);
        int rw = (int) (viewWidth * scale);
        int rh = (int) (viewHeight * scale);
        int rx = (viewWidth - rw) / 2;
        int ry = (viewHeight - rh) / 2;
        displayRect.set(rx, ry, rx + rw, ry + rh);
    }

    @Override
    public ViewGroup getPlayerViewGroup()
    {
        return getView(R.id.fl_players);
    }

    @Override
    public void onWaveformData(float[] samples)
    {

    }

    @Override
    public void onDialogRequested(MediaProbeResult aIF)
    {
        // Rejects a result that is missing, has a low probe score, has no positive duration or has
        // no audio stream.
        if (aIF == null || aIF.lowProbeScore || aIF.duration <= 0 || aIF.audioStreams.size() <= 0)
        {
            this.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertActionListener(this, 1));
            return;
        }

        // When tryToDecodeRareFormats returns true, this result is not stored.
        if (this.tryToDecodeRareFormats(aIF, this.processor, new DecodeCallback(7, this)))
            return;
        if (this.fileNameNotLegalAndAlert(aIF.filename))
            return;

        // Only the first audio stream is passed on; audioInfo and duration2 are set before the
        // UI-thread task is queued.
        ChapterInfo firstAudioStream = aIF.audioStreams.get(0);
        this.audioInfo = aIF;
        this.duration2 = aIF.duration;
        runOnSafeUiThread(new ActionTask(this, firstAudioStream, 12));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        adContainer.postDelayed(new ActionRunnable(this, 0), 2000);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Programmatic changes are ignored. updateViews calls dbSeekBar.setProgress, and without
        // this check the rounded value would feed back into noiseReductionAmount.
        if (!fromUser)
            return;

        if (seekBar == dbSeekBar)
        {
            noiseReductionAmount = (progress + 1) / 100d;
        }
        else if (seekBar == highPassSeekBar)
        {
            // A frequency is progress plus 20, so progress 230 gives 250 Hz.
            highPassFreq = progress + 20;
        }
        else if (seekBar == lowPassSeekBar)
        {
            lowPassFreq = progress + 20;
        }
        this.updateViews();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // The running preview was built from the old values, so it is stopped when the user lets
        // go of a slider.
        this.updateViews();
        this.stopPlayback();
    }

    public void onLowPassClicked(View view)
    {
        // Prefills the input with the current cutoff; the result goes to ResultHolder, which gets
        // this activity and the tapped view.
        ExportDialogs.showInputDialog(this, getString(R.string.zyplhz), this.lowPassFreq + "",
                new ResultHolder(this, view, false));
    }

    public void onHighPassClicked(View view)
    {
        ExportDialogs.showInputDialog(this, getString(R.string.zyplhz), this.highPassFreq + "",
                new DynamicHolder(this, view, 1, false));
    }
}
