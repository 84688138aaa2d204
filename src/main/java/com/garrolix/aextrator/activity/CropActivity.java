/*
 * Lets the user pick a sub-range of one audio file, whose path comes in the "KSFP" intent extra,
 * on a waveform view and a range bar while an XgmPlayer plays the file. The AudioCutPresenter
 * reports back through PlayerCallback: onFileInfoLoaded sets the duration, onWaveformReady draws
 * the waveform and opens the player, and onCursorMoved follows playback. Range-bar drags store two
 * fractions in startFraction and endFraction. refreshTimeLabels turns them into seconds for the
 * labels, and applyRangeToPlayer hands them to the player once a drag ends. Work that touches
 * views from callbacks is queued through small runnable and listener classes that take this
 * activity.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.libs.android.common.widgets.rangebar.RangeBar;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import core.common.app.activity.BaseActivity;
import core.common.app.activity.CropCurrentTimeRunnable;
import core.common.app.activity.CropCursorChangeCallback;
import core.common.app.activity.CropDurationRunnable;
import core.common.app.activity.CropEndTimeClickListener;
import core.common.app.activity.CropInfoErrorListener;
import core.common.app.activity.CropInterstitialRunnable;
import core.common.app.activity.CropOkClickListener;
import core.common.app.activity.CropOpenErrorListener;
import core.common.app.activity.CropRangeUpdateRunnable;
import core.common.app.activity.CropReleaseTask;
import core.common.app.activity.CropRemoveClickListener;
import core.common.app.activity.CropStartTimeClickListener;
import core.common.app.activity.CropWaveInitRunnable;
import core.common.app.activity.CropWaveLoadRunnable;
import core.common.app.activity.CropWaveformRunnable;
import core.common.app.presenter.AudioPresenter;
import core.common.app.presenter.impl.AudioCutPresenter;
import core.common.app.view.PlayerCallback;
import core.common.lib.android.base.log.Logger;
import core.common.lib.kit.util.StringUtils;
import core.common.lib.kit.util.TaskExecutor;
import core.common.lib.kit.util.TimeFormatter;
import core.common.media.AudioInfo;

import java.util.List;

public class CropActivity extends BaseActivity implements
		PlayerCallback, RangeBar.OnRangeChangedListener,
		XgmPlayer.PlayListener {
	/**
	 * Its enabled flag is copied from Logger.globalEnabled once, when the class loads.
	 */
	public static final Logger LOGGER;

	static {
		boolean enabled = Logger.globalEnabled;
		Logger logger = new Logger(CropActivity.class.getSimpleName());
		logger.enabled = enabled;
		LOGGER = logger;
	}

	public ViewGroup adLayout = null;
	public ViewGroup bottomAdLayout = null;

	public WaveView waveView = null;
	public RangeBar rangeBar = null;

	public TextView leftTimeView = null; // 裁剪开始时间刻度
	public TextView rightTimeView = null; // 裁剪结束时间刻度
	public TextView leftDistTimeView = null; // 裁剪开始时间距离文件开始时间的刻度
	public TextView rightDistTimeView = null; // 裁剪结束时间距离文件结束时间的刻度
	public TextView currentTimeView = null;
	public TextView allTimeView = null;
	public TextView startTimeView = null;
	public TextView endTimeView = null;

	public View startTimeLayout = null;
	public View endTimeLayout = null;
	public View okButton = null;
	public View removeButton = null;

	/**
	 * Created with this activity as its callback, so its results come back through
	 * onFileInfoLoaded and onWaveformReady.
	 */
	public AudioPresenter cropPresenter = null;

	/**
	 * Stays 0.0 until onFileInfoLoaded succeeds, so every seconds value derived from the fractions
	 * before then is 0.
	 */
	public double duration = 0.0;
	public AudioInfo fileInfo = null;
	public String filePath = null;

	public XgmPlayer player = null;
	/**
	 * Fractions of the file length as last reported by the range bar, and multiplied by duration
	 * wherever seconds are needed.
	 */
	public double startFraction = 0.0;
	public double endFraction = 0.0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Keeps the screen on while this window is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_crop);
		initToolbar();

		setTitle(R.string.ypcj);

		filePath = getIntent().getStringExtra("KSFP");
		// A blank path finishes the activity before any view, listener or player is set up, so
		// later lifecycle callbacks can find player still null.
		if (StringUtils.isBlank(filePath)) {
			toast(R.string.lib_common_cscw);
			finish();
			return;
		}

		adLayout = (ViewGroup) getView(R.id.ll_ad);
		bottomAdLayout = (ViewGroup) getView(R.id.ll_bottom_ad);

		waveView = (WaveView) getView(R.id.av_wave);
		rangeBar = (RangeBar) getView(R.id.rg_wave);
		leftTimeView = (TextView) getView(R.id.tv_left_time);
		rightTimeView = (TextView) getView(R.id.tv_right_time);
		leftDistTimeView = (TextView) getView(R.id.tv_left_dist_time);
		rightDistTimeView = (TextView) getView(R.id.tv_right_dist_time);
		currentTimeView = (TextView) getView(R.id.tv_current_time);
		allTimeView = (TextView) getView(R.id.tv_all_time);
		this.startTimeView = (TextView) this.getView(R.id.tv_kssj);
		this.endTimeView = (TextView) this.getView(R.id.tv_jssj);
		this.startTimeLayout = this.getView(R.id.ll_kssj);
		this.endTimeLayout = this.getView(R.id.ll_jssj);
		this.okButton = this.getView(R.id.btn_ok);
		this.removeButton = this.getView(R.id.btn_remove);

		this.startTimeLayout.setOnClickListener(new CropStartTimeClickListener(this));
		this.endTimeLayout.setOnClickListener(new CropEndTimeClickListener(this));
		this.okButton.setOnClickListener(new CropOkClickListener(this));
		this.removeButton.setOnClickListener(new CropRemoveClickListener(this));

		this.player = new XgmPlayer(getApp());
		// The listener is set before the player opens any file.
		this.player.listener = this;

		rangeBar.setOnRangeChangedListenr(this);

		cropPresenter = new AudioCutPresenter(getApp(), this);

		// Queued on the view's message queue, so it runs after onActivityCreated has returned.
		waveView.post(new CropWaveInitRunnable(this));
		waveView.setOnCursorChangeCallback(new CropCursorChangeCallback(this));

		// On that channel the interstitial shows at once; otherwise it is posted to run 30 000 ms
		// later.
		if (isGoogleChannel()) {
			showInterstitial();
		} else {
			adLayout.postDelayed(new CropInterstitialRunnable(this), 30 * 1000);
		}
	}

	@Override
	public void onFormatsLoaded(List<Format> formats) {
		// nothing
	}

	@Override
	public void onFileInfoLoaded(AudioInfo fileInfo) {
		// Without file info the alert's listener handles the error, and duration stays 0.
		if (fileInfo == null) {
			alert(R.string.lib_common_wc,
					R.string.dkwjcw,R.string.qd,new CropInfoErrorListener(this));
			return;
		}

		this.fileInfo = fileInfo;
		// duration must be set before the runnables below run, because the labels and the player
		// range are computed from it.
		this.duration = fileInfo.duration;
		allTimeView.post(new CropDurationRunnable(this));

		waveView.post(new CropWaveLoadRunnable(this));
	}

	@Override
	public void onDestroy() {
		// The release work is handed to the shared executor before the base class tears the
		// activity down.
		TaskExecutor.EXECUTOR.submit(new CropReleaseTask(this));
		super.onDestroy();
	}

	/**
	 * Converts the fractions to seconds, for example duration 120 with fractions 0.25 and 0.5
	 * gives 30 and 60. It then makes three calls on the player handle in this order: one with
	 * false, one with startSec, and one with both bounds.
	 */
	public final void applyRangeToPlayer() {
		double startSec = startFraction * duration;
		double endSec = endFraction * duration;
		fpl.szt(this.player.handle, false);
		fpl.sk(this.player.handle, startSec);
		fpl.pd(this.player.handle, startSec, endSec);
	}

	/**
	 * Uses the same conversion as applyRangeToPlayer. With duration 120 and end fraction 0.5 the
	 * right distance label shows 120 − 60 = 60. It also copies the fractions into the wave view
	 * and the range bar so all three widgets agree.
	 */
	public final void refreshTimeLabels() {
		double startSec = startFraction * duration;
		double endSec = endFraction * duration;

		leftDistTimeView.setText(getString(R.string.zdsm, startSec)); // 距开头
		rightDistTimeView.setText(getString(R.string.fdsm, (duration - endSec))); // 距结尾
		leftTimeView.setText(getString(R.string.kssjgs, TimeFormatter.format(startSec))); // 开始时间
		rightTimeView.setText(getString(R.string.jssjgs, TimeFormatter.format(endSec))); // 结束时间
		startTimeView.setText(getString(R.string.kssjgs, TimeFormatter.format(startSec))); // 开始时间
		endTimeView.setText(getString(R.string.jssjgs, TimeFormatter.format(endSec))); // 结束时间
		this.waveView.rangeStart = (float) startFraction;
		this.waveView.rangeEnd = (float) endFraction;
		// postInvalidate, unlike invalidate, may be called from any thread.
		this.waveView.postInvalidate();
		rangeBar.setRange((float) startFraction, (float) endFraction);
	}

	@Override
	public void onRangeChanging(float startFraction, float endFraction) {
		this.startFraction = startFraction;
		this.endFraction = endFraction;
		runOnSafeUiThread(new CropRangeUpdateRunnable(this));
	}

	@Override
	public void onRangeSeek(float cursorFraction, float endFraction) {

	}

	@Override
	public void onRangeFinished(float startFraction, float endFraction) {
		this.startFraction = startFraction;
		this.endFraction = endFraction;
		applyRangeToPlayer();
	}

	@Override
	public void onCursorStart() {
	}

	@Override
	public void onCursorMoved(double cursorSecond, double cursorFraction) {
		// The cursor is set on the view directly, while the time text is posted to the view's
		// queue.
		waveView.setCursor((float) cursorFraction);
		currentTimeView.post(new CropCurrentTimeRunnable(this,cursorSecond));
	}

	@Override
	public void onCursorEnd() {

	}

	@Override
	public void onWaveformReady(float[] waveform) {
		waveView.post(new CropWaveformRunnable(this,waveform));
		// The player is opened only once the waveform has arrived, so playback starts together
		// with the drawn waveform. On success two calls on the handle follow, the first with -1.
		if (player.open(filePath)) {
			fpl.lc(player.handle, -1);
			fpl.pl(player.handle);
		} else {
			alert(R.string.lib_common_wc, R.string.dkwjcw,R.string.qd, new CropOpenErrorListener(this));
		}
	}

	@Override
	public void onPause() {
		// The null check covers the early finish in onActivityCreated, where player is never
		// created.
		if (player != null) {
			player.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (player != null) {
			player.resume();
		}
		showBanner(adLayout);
		showAreaAd(bottomAdLayout);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
