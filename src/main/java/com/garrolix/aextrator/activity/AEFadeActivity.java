/*
 * Adds a fade-in at the start and a fade-out at the end of one audio file. The range bar and
 * waveform share startPos and endPos, fractions of duration from 0 to 1. A range change updates
 * the labels, and when a drag ends a preview script is loaded into the looping player.
 * onDialogRequested checks the probed media and stores duration, and onWaveformData starts
 * playback. tryExport checks conditions, disables the range controls and queues work on the
 * TaskExecutor. runExport fills the config script with times in seconds, runs it natively, copies
 * the result to a named output file, saves a clip record, then always cleans up and re-enables the
 * controls.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;
import com.garrolix.media.XgmPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionTask;
import unnamed.ActivityCallback;
import unnamed.AlertHandler;
import unnamed.AudioClip;
import unnamed.AudioEditorListener;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.ClickHandler;
import unnamed.ExceptionHandlerHolder;
import unnamed.FadePresenter;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.OnRangeChangedListener;
import unnamed.ProgressTask;
import unnamed.RetryAction;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.TextFormat;
import unnamed.UiTask;

public class AEFadeActivity extends FileActivityBase implements AudioPlayerCallback, OnRangeChangedListener, AudioEditorListener
{
	public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

	/**
	 * A format pattern that runExport fills with six values: the input path, four times in seconds
	 * and the output path.
	 */
	public static final String fadeScript;

	public ViewGroup adContainer = null;
	public ViewGroup areaAdContainer = null;
	public WaveView waveView = null;
	public RangeBar rangeBar = null;
	public TextView leftTimeView = null;
	public TextView rightTimeView = null;
	public TextView leftDistTimeView = null;
	public TextView rightDistTimeView = null;
	public TextView currentTimeView = null;
	public TextView allTimeView = null;
	public TextView startTimeView = null;
	public TextView endTimeView = null;
	public View startLayout = null;
	public View endLayout = null;
	public View confirmButton = null;

	public FadePresenter presenter = null;

	// 其它状态
	public double duration = 0;
	/**
	 * Taken from the "KSFP" extra; an empty value finishes the activity.
	 */
	public String filePath = null;

	// 播放器节点
	public XgmPlayer player = null;

	// 音量编辑
	public double startPos = 0;
	/**
	 * startPos and endPos are fractions of duration. Example: for a 200 s file, startPos 0.1 and
	 * endPos 0.9 mean a fade-in up to 20 s and a fade-out over the last 20 s.
	 */
	public double endPos = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ae_activity_fade);
		initToolbar();
		setTitle(R.string.drdc);

		filePath = getIntent().getStringExtra("KSFP");
		// The early return stops the setup, so no views, player or presenter are created.
		if (StringUtils.isEmpty(filePath))
		{
			toast(R.string.lib_common_cscw);
			finish();
			return;
		}

		adContainer = getView(R.id.ll_ad);
		areaAdContainer = getView(R.id.ll_area_ad);
		waveView = getView(R.id.av_wave);
		rangeBar = getView(R.id.rg_wave);
		leftTimeView = getView(R.id.tv_left_time);
		rightTimeView = getView(R.id.tv_right_time);
		leftDistTimeView = getView(R.id.tv_left_dist_time);
		rightDistTimeView = getView(R.id.tv_right_dist_time);
		currentTimeView = getView(R.id.tv_current_time);
		allTimeView = getView(R.id.tv_all_time);
		startTimeView = getView(R.id.tv_kssj);
		endTimeView = getView(R.id.tv_jssj);
		startLayout = getView(R.id.ll_kssj);
		endLayout = getView(R.id.ll_jssj);
		confirmButton = getView(R.id.btn_ok);

		// Codes 1, 2 and 3 tell the shared handler class apart for the start row, the end row and
		// the confirm button.
		startLayout.setOnClickListener(new ClickHandler(this, 1));
		endLayout.setOnClickListener(new ClickHandler(this, 2));
		confirmButton.setOnClickListener(new ClickHandler(this, 3));

		getApp();
		player = new XgmPlayer();
		// The player reports back to this activity, for example through onPlayClock.
		player.listener = this;
		rangeBar.setOnRangeChangedListenr(this);

		presenter = new FadePresenter(getApp(), this);

		// The task with code 5 is queued on the wave view, so it runs after onActivityCreated
		// returns.
		waveView.post(new UiTask(this, 5));

		waveView.setOnCursorChangeCallback(new ActivityCallback(this));
	}

	@Override
	public void onDestroy()
	{
		// The task with code 4 is handed to the executor before super.onDestroy runs.
		TaskExecutor.execute(new UiTask(this, 4));
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if (player != null)
		{
			// Paired with resumeIfPaused in onResume.
			player.pauseIfPlaying();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (player != null)
		{
			player.resumeIfPaused();
		}
		adContainer.postDelayed(new UiTask(this, 3), 2000L);
	}

	@Override
	public void onDialogRequested(MediaProbeResult mediaInfo)
	{
		// Missing info, a low probe score, a duration that is not positive, or no audio stream all
		// end in an alert, and nothing is loaded.
		if (mediaInfo == null || mediaInfo.lowProbeScore || mediaInfo.duration <= 0 || mediaInfo.audioStreams.size() <= 0)
		{
			alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertHandler(this, 0));
			return;
		}

		// When rare-format decoding takes over, this method stops here.
		if (tryToDecodeRareFormats(mediaInfo, presenter, new ActivityCallback(this)))
		{
			return;
		}

		if (fileNameNotLegalAndAlert(mediaInfo.filename))
		{
			return;
		}

		// duration is set only after every check passes; until then it stays 0, and tryExport
		// refuses to export.
		duration = mediaInfo.duration;

		allTimeView.post(new UiTask(this, 0));

		waveView.post(new UiTask(this, 1));
	}

	@Override
	public void onWaveformData(float[] waveform)
	{
		waveView.post(new ActionTask(this, waveform, 24));
		// A loop count of -1 makes the loaded file play over and over; a failed load shows an
		// alert instead.
		if (player.load(filePath))
		{
			player.setLoopCount(-1);
			player.play();
		}
		else
		{
			alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new AlertHandler(this, 2));
		}
	}

	@Override
	public void onItemsReceived(ArrayList items)
	{
	}

	@Override
	public void onPlayStart()
	{
	}

	@Override
	public void onPlayEnd()
	{
	}

	public static void tryExport(AEFadeActivity activity)
	{
		if (activity.app.needLogin())
		{
			LoginManager.openLoginActivity(activity);
		}
		else if (activity.startPos < 0 || activity.startPos >= activity.endPos || activity.endPos > 1 || activity.duration <= 0)
		{
			activity.toastSnack(activity.getContentRootView(), R.string.sjccfw);
		}
		else if (!activity.hasFeatureAuth("fade_vip"))
		{
			activity.alertNeedVip();
		}
		else if (activity.scoreNotEnough("fade_score"))
		{
			if (activity.app.needLogin())
			{
				activity.alertNeedLogin();
			}
			else
			{
				activity.alertNeedScore("fade_score");
			}
		}
		else
		{
			FileActivityBase.checkPoint(activity.getApp(), "point_147");

			// The range rows stay disabled until runExport ends and re-enables them, and the
			// preview is paused during the export.
			activity.startLayout.setEnabled(false);
			activity.endLayout.setEnabled(false);
			activity.showProgressDialog(activity.getString(R.string.ywc, "0%"));

			activity.player.setPaused(true);
			TaskExecutor.execute(new UiTask(activity, 2));
		}
	}

	public static void runExport(AEFadeActivity activity)
	{
		File outputFile = null;
		File inputFile = new File(activity.filePath);
		// A temporary result file that is deleted at the end whatever the outcome.
		File convertedFile = AudioKitStorage.buildOutputFile(activity.getApp(), null, inputFile, null);
		// Locale.ENGLISH keeps the decimal point as '.' on any device. Example: duration 200,
		// startPos 0.1 and endPos 0.75 give 0, 20, 150 and 50 seconds.
		String script = String.format(Locale.ENGLISH, fadeScript, //
			activity.filePath, 0., activity.startPos * activity.duration, activity.endPos * activity.duration, activity.duration - activity.endPos * activity.duration, convertedFile.getAbsolutePath());

		boolean success;
		// The command is encrypted before the native run; RetryAction code 4 goes with it.
		success = NativeMediaExecutor.executeChecked(FileActivityBase.encryptCmd(script), new RetryAction(4, activity), true, true);
		if (success)
		{
			// 文件输出成功
			outputFile = StringUtil.buildFileName("_", activity.app.getString(R.string.drdc).replace(" ", "_"), activity.getApp(), inputFile.getName(), null);
			success = FileUtils.copyFile(convertedFile, outputFile);
			// If the copy fails, both the temporary and the output file are removed.
			if (success == false)
			{
				if (convertedFile.exists())
					convertedFile.delete();
				if (outputFile.exists())
					outputFile.delete();
			}
			if (success)
			{
				FileActivityBase.checkPoint(activity.getApp(), "point_148");
				AudioClip clip = new AudioClip();
				clip.type = 3;
				clip.file = outputFile;
				clip.createdAt = System.currentTimeMillis();
				activity.presenter.saveClip(clip);
				activity.toastSnackAction(activity.getContentRootView(), activity.getString(R.string.clwc), activity.getString(R.string.lib_plugins_hd), new ClickHandler(activity, 0));
				// The score is deducted only after both the native run and the copy succeed.
				activity.asyncDeductFeatureScore("fade_score", activity.getString(R.string.drdc));
			}
		}
		// Covers both a failed native run and a failed copy.
		if (success == false)
		{
			activity.alert(R.string.ts, R.string.clsb, R.string.qd, new AlertHandler(activity, 1));
			FileActivityBase.checkPoint(activity.getApp(), "point_149");
		}
		// After a successful copy the temporary file still exists and is removed here.
		if (convertedFile.exists())
		{
			convertedFile.delete();
		}
		// The dialog is hidden and the range takes changes again whatever the outcome.
		activity.hideProgressDialog();
		// The re-enabling goes through runOnSafeUiThread because the views are touched after the
		// export work.
		activity.runOnSafeUiThread(() -> {
			activity.startLayout.setEnabled(true);
			activity.endLayout.setEnabled(true);
		});
	}

	public void playSegment()
	{
		// The preview uses the "fade_script_1" pattern with only the four times and no file paths;
		// seeking to 0 restarts the loop with the new fades.
		String script = String.format(Locale.ENGLISH, //
			AudioKitStorage.getConfigValue("fade_script_1"), //
			0., startPos * duration, endPos * duration, duration - endPos * duration);
		player.setScript(script);
		player.setPaused(false);
		player.seek(0);
	}

	public void updateTimeLabels()
	{
		// These locals hold seconds and hide the fields; this.startPos and this.endPos stay
		// fractions for the wave view and range bar.
		double startPos = this.startPos * duration;
		double endPos = this.endPos * duration;
		leftDistTimeView.setText(getString(R.string.zdsm, startPos));
		rightDistTimeView.setText(getString(R.string.fdsm, duration - endPos));
		leftTimeView.setText(getString(R.string.kssjgs, TextFormat.format(startPos)));
		rightTimeView.setText(getString(R.string.jssjgs, TextFormat.format(endPos)));
		startTimeView.setText(getString(R.string.dr, startPos));
		endTimeView.setText(getString(R.string.dc, duration - endPos));

		waveView.leftProgress = (float) this.startPos;
		waveView.rightProgress = (float) this.endPos;
		waveView.postInvalidate();
		// Keeps the bar in line with the stored fractions.
		rangeBar.setRange((float) this.startPos, (float) this.endPos);
	}

	@Override
	public void onRangeChangeEnded(float left, float rightIndex)
	{
		// Runs once per finished drag; during the drag, onRangeChanged only refreshes the labels
		// through the task with code 7.
		FileActivityBase.checkPoint(getApp(), "point_146");
		startPos = left;
		endPos = rightIndex;
		playSegment();
	}

	@Override
	public void onRangeChanged(float left, float rightIndex)
	{
		startPos = left;
		endPos = rightIndex;
		runOnSafeUiThread(new UiTask(this, 7));
	}

	@Override
	public void onPlayClock(double currentTime, double ratio)
	{
		// ratio is the played fraction and moves the wave cursor; the time text is updated through
		// a posted ProgressTask.
		waveView.setCursor((float) ratio);
		currentTimeView.post(new ProgressTask(this, currentTime, 6));
	}

	static
	{
		// Read once from the config key "fade_script_2" and shared by every instance.
		fadeScript = AudioKitStorage.getConfigValue("fade_script_2");
	}

	/** Seek-bar units per second: a seek value of 2500 is 2.5 s. */
	public int seekScale = 1000;

	/** The fade-in end (startPos) in seconds. */
	public double getStartTime()
	{
		// Example: 0.1 × 200 s gives 20 s.
		return startPos * duration;
	}

	public void setStartTime(double seconds)
	{
		// Example: 10 s on a 200 s file gives 0.05; with duration 0, Java double division gives
		// Infinity, or NaN for 0 seconds.
		startPos = seconds / duration;
	}

	/** The fade-out start (endPos) in seconds. */
	public double getEndTime()
	{
		// Example: 0.9 × 200 s gives 180 s.
		return endPos * duration;
	}
}
