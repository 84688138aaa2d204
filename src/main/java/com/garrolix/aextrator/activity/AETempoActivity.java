/*
 * Previews an audio file at a changed tempo and starts the tempo job. The input path comes from
 * the "KSFP" extra, and the activity finishes if it is empty. MediaLoader probes the file into
 * onDialogRequested, which checks the result, stores the duration and posts follow-up work;
 * onWaveformData draws the waveform and starts looped playback. The seek bar sets tempoRatio, and
 * releasing it restarts the preview from the start with a script formatted with that ratio.
 * startTempo gates the job on login, VIP and score before running it in the background.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaLoader;
import unnamed.MediaProbeResult;
import unnamed.SplitTask;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TempoCallback;
import unnamed.TempoOkClickListener;
import unnamed.TempoRunnable;
import unnamed.TextFormat;
import unnamed.UiTask;

public class AETempoActivity extends FileActivityBase implements AudioPlayerCallback, SeekBar.OnSeekBarChangeListener, AudioEditorListener
{
	static
	{
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
	}

	/**
	 * Read once from config when the class loads and shared by every instance.
	 */
	public static final String scriptTemplate = AudioKitStorage.getConfigValue("tempo_script_2");
	public ViewGroup adLayout = null;
	public ViewGroup areaAdLayout = null;
	public WaveView waveView = null;
	public TextView currentTimeText = null;
	public TextView allTimeText = null;
	public TextView tempoText = null;
	public TextView durationText = null;
	public AppCompatSeekBar tempoSeekBar = null;
	public View okButton = null;
	public MediaLoader tempoProcessor = null;
	/**
	 * Stays 0 until a probe succeeds; the shown duration is this divided by tempoRatio.
	 */
	public double mediaDuration = 0;
	public String inputPath = null;
	public XgmPlayer player = null;
	/**
	 * Starts at 1.0, which puts the seek bar at 50.
	 */
	public double tempoRatio = 1f;

	/**
	 * Checks run in order: login, then VIP, then score; on a score shortfall, login is checked
	 * again to choose which alert to show. The preview is paused and the progress dialog starts at
	 * "0%" before TempoRunnable mode 2 runs on TaskExecutor.
	 */
	public static void startTempo(AETempoActivity activity)
	{
		if (activity.app.needLogin())
		{
			LoginManager.getInstance().openLoginActivity(activity);
			return;
		}

		if (!activity.hasFeatureAuth("tempo_vip"))
		{
			activity.alertNeedVip();
			return;
		}

		if (activity.scoreNotEnough("tempo_score"))
		{
			if (activity.app.needLogin())
			{
				activity.alertNeedLogin();
				return;
			}
			activity.alertNeedScore("tempo_score");
			return;
		}

		FileActivityBase.checkPoint(activity.getApp(), "point_183");
		activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));
		activity.player.setPaused(true);
		TaskExecutor.execute(new TempoRunnable(activity, 2));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ae_activity_tempo);
		initToolbar();

		setTitle(R.string.ypts);

		Intent intent = getIntent();
		inputPath = intent.getStringExtra("KSFP");
		if (StringUtils.isEmpty(inputPath))
		{
			toast(R.string.lib_common_cscw);
			finish();
			return;
		}

		adLayout = getView(R.id.ll_ad);
		areaAdLayout = getView(R.id.ll_area_ad);

		waveView = getView(R.id.av_wave);
		tempoSeekBar = getView(R.id.sb_tempo);
		currentTimeText = getView(R.id.tv_current_time);
		allTimeText = getView(R.id.tv_all_time);
		tempoText = getView(R.id.tv_tempo);
		durationText = getView(R.id.tv_duration2);
		okButton = getView(R.id.btn_ok);

		okButton.setOnClickListener(new TempoOkClickListener(this, 0));

		player = new XgmPlayer();
		player.listener = this;
		tempoProcessor = new MediaLoader(getApp(), this);

		// Posted to the wave view so the runnable runs after layout.
		waveView.post(new TempoRunnable(this, 3));
		waveView.setOnCursorChangeCallback(new TempoCallback(this));

		tempoSeekBar.setOnSeekBarChangeListener(this);
		// Sets the initial display: ratio 1.00, progress 50 and a duration of 0.
		updateTempoDisplay();
	}

	public final void updateTempoDisplay() {
		// The seek bar maps to the ratio as progress = ratio*100 - 50, so 1.0 gives 50 and 0.5
		// gives 0. The value is rounded to the nearest step, so 1.255 gives 76.
		int progress = (int) Math.round(tempoRatio * 100 - 50);
		tempoSeekBar.setProgress(progress);
		tempoText.setText(String.format(Locale.ENGLISH, "%.2f", tempoRatio));
		// A 120 s file at ratio 1.5 shows 80 s.
		durationText.setText(TextFormat.format(mediaDuration / tempoRatio));

		allTimeText.post(new TempoRunnable(this, 6));
	}

	@Override
	public final void onItemsReceived(ArrayList list)
	{
		// nothing to do
	}

	@Override
	public final void onDialogRequested(MediaProbeResult result)
	{
		// Rejects a null result, a low probe score, a non-positive duration or no audio stream,
		// with an alert instead of loading.
		if (result == null || result.lowProbeScore || result.duration <= 0
				|| result.audioStreams.size() <= 0)
		{
			alert(R.string.cw, R.string.bzcdgs, R.string.qd, new TempoOkClickListener(this, 2));
			return;
		}

		// When the rare-format path takes over, this method stops and later work happens through
		// TempoCallback.
		if (tryToDecodeRareFormats(result, tempoProcessor, new TempoCallback(this)))
		{
			return;
		}

		if (fileNameNotLegalAndAlert(result.filename))
		{
			return;
		}

		mediaDuration = result.duration;

		allTimeText.post(new TempoRunnable(this, 0));
		waveView.post(new TempoRunnable(this, 1));
	}

	@Override
	public final void onWaveformData(final float[] pcmData)
	{
		runOnSafeUiThread(new UiTask(7, this, pcmData));
		if (player.load(inputPath))
		{
			// A loop count of -1 is passed so the preview keeps repeating.
			player.setLoopCount(-1);
			player.play();
		}
		else
		{
			alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new TempoOkClickListener(this, 1));
		}
	}

	@Override
	public final void onPlayClock(double position, double progress)
	{
		// progress moves the waveform cursor; position text is posted to the view through
		// SplitTask.
		waveView.setCursor((float) progress);
		currentTimeText.post(new SplitTask(this, position, 10));
	}

	@Override
	public final void onDestroy()
	{
		// Teardown runs on TaskExecutor before super.onDestroy.
		TaskExecutor.execute(new TempoRunnable(this, 4));
		super.onDestroy();
	}

	@Override
	public final void onPause()
	{
		// player stays null when onActivityCreated returned early on an empty path.
		if (player != null)
		{
			player.pauseIfPlaying();
		}
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (player != null)
		{
			player.resumeIfPaused();
		}

		adLayout.postDelayed(new TempoRunnable(this, 5), 2000);
	}


	@Override
	public final void onPlayStart() {
		// do nothing
	}

	@Override
	public final void onPlayEnd() {
		// do nothing
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Skips changes not made by the user, such as the setProgress in updateTempoDisplay, so a
		// programmatic update does not feed back into tempoRatio.
		if (!fromUser) {
			return;
		}

		// Inverse of the display mapping: progress 25 gives 0.75 and progress 50 gives 1.0.
		tempoRatio = (progress + 50) / 100.0;
		updateTempoDisplay();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		updateTempoDisplay();
		// The preview restarts from 0 with the new script; Locale.ENGLISH keeps '.' as the decimal
		// mark in the formatted ratio.
		player.seek(0.0);
		String script = AudioKitStorage.getConfigValue("tempo_script_1");
		script = String.format(Locale.ENGLISH, script, tempoRatio);
		player.setScript(script);
		player.setPaused(false);
	}
}
