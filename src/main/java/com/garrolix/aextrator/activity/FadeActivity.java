/*
 * Lets the user set a fade-in and a fade-out for one audio file, whose path comes in the "KSFP"
 * extra, by dragging a range on a waveform while an XgmPlayer plays it. The flow matches
 * CropActivity: the presenter reports file info and then a waveform, drags update startFraction
 * and endFraction, and refreshTimeLabels redraws the labels. The difference is that, when a drag
 * ends, applyFadeToPlayer puts the range into a filter script for the player instead of limiting
 * playback to it. Only duration is kept from the file info.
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

import core.common.app.ScriptStore;
import core.common.app.activity.BaseActivity;
import core.common.app.activity.FadeBannerRunnable;
import core.common.app.activity.FadeCurrentTimeRunnable;
import core.common.app.activity.FadeCursorChangeCallback;
import core.common.app.activity.FadeDurationRunnable;
import core.common.app.activity.FadeEndTimeClickListener;
import core.common.app.activity.FadeInfoErrorListener;
import core.common.app.activity.FadeInterstitialRunnable;
import core.common.app.activity.FadeOkClickListener;
import core.common.app.activity.FadeOpenErrorListener;
import core.common.app.activity.FadeRangeUpdateRunnable;
import core.common.app.activity.FadeReleaseTask;
import core.common.app.activity.FadeStartTimeClickListener;
import core.common.app.activity.FadeWaveInitRunnable;
import core.common.app.activity.FadeWaveLoadRunnable;
import core.common.app.activity.FadeWaveformRunnable;
import core.common.app.presenter.AudioPresenter;
import core.common.app.presenter.impl.AudioCutPresenter;
import core.common.app.view.PlayerCallback;
import core.common.lib.android.base.log.Logger;
import core.common.lib.android.tools.stat.Analytics;
import core.common.lib.kit.util.StringUtils;
import core.common.lib.kit.util.TaskExecutor;
import core.common.lib.kit.util.TimeFormatter;
import core.common.media.AudioInfo;

import java.util.List;

public class FadeActivity extends BaseActivity implements
		PlayerCallback, RangeBar.OnRangeChangedListener,
		XgmPlayer.PlayListener {
	/**
	 * Its enabled flag is copied from Logger.globalEnabled once, at class load.
	 */
	public static final Logger LOGGER;

	/**
	 * Read from ScriptStore once, when the class loads.
	 */
	public static final String fadeScript;

	static {
		boolean enabled = Logger.globalEnabled;
		Logger logger = new Logger(FadeActivity.class.getSimpleName());
		logger.enabled = enabled;
		LOGGER = logger;
		fadeScript = ScriptStore.getScript("fade_script_2");
	}

	public ViewGroup adLayout = null;
	public ViewGroup areaAdLayout = null;

	public WaveView waveView = null;
	public RangeBar rangeBar = null;

	public TextView leftTimeView = null; // 开始时间刻度
	public TextView rightTimeView = null; // 结束时间刻度
	public TextView leftDistTimeView = null; // 开始时间距离文件开始时间的刻度
	public TextView rightDistTimeView = null; // 结束时间距离文件结束时间的刻度
	public TextView currentTimeView = null;
	public TextView allTimeView = null;

	public TextView fadeInLabel = null;
	public TextView fadeOutLabel = null;

	public View startTimeLayout = null;
	public View endTimeLayout = null;
	public View okButton = null;

	public AudioPresenter fadePresenter = null;

	/**
	 * Stays 0.0 until onFileInfoLoaded succeeds, so every time derived before then is 0.
	 */
	public double duration = 0.0;
	public String filePath = null;

	public XgmPlayer player = null;
	/**
	 * Fractions of the file length reported by the range bar; the left one marks where the fade-in
	 * ends and the right one where the fade-out begins.
	 */
	public double startFraction = 0.0;
	public double endFraction = 0.0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_fade);
		initToolbar();
		setTitle(R.string.drdc);

		filePath = getIntent().getStringExtra("KSFP");
		// A blank path finishes the activity before the player exists, which is why onPause and
		// onResume check player for null.
		if (StringUtils.isBlank(filePath)) {
			toast(R.string.lib_common_cscw);
			finish();
			return;
		}

		adLayout = (ViewGroup) getView(R.id.ll_ad);
		areaAdLayout = (ViewGroup) getView(R.id.ll_area_ad);

		waveView = (WaveView) getView(R.id.av_wave);
		rangeBar = (RangeBar) getView(R.id.rg_wave);
		leftTimeView = (TextView) getView(R.id.tv_left_time);
		rightTimeView = (TextView) getView(R.id.tv_right_time);
		leftDistTimeView = (TextView) getView(R.id.tv_left_dist_time);
		rightDistTimeView = (TextView) getView(R.id.tv_right_dist_time);
		currentTimeView = (TextView) getView(R.id.tv_current_time);
		allTimeView = (TextView) getView(R.id.tv_all_time);
		this.fadeInLabel = (TextView) this.getView(R.id.tv_kssj);
		this.fadeOutLabel = (TextView) this.getView(R.id.tv_jssj);
		this.startTimeLayout = this.getView(R.id.ll_kssj);
		this.endTimeLayout = this.getView(R.id.ll_jssj);
		this.okButton = this.getView(R.id.btn_ok);

		this.startTimeLayout.setOnClickListener(new FadeStartTimeClickListener(this));
		this.endTimeLayout.setOnClickListener(new FadeEndTimeClickListener(this));
		this.okButton.setOnClickListener(new FadeOkClickListener(this));

		this.player = new XgmPlayer(getApp());
		this.player.listener = this;

		rangeBar.setOnRangeChangedListenr(this);

		// Shares AudioCutPresenter with CropActivity; its results come back through
		// onFileInfoLoaded and onWaveformReady.
		fadePresenter = new AudioCutPresenter(getApp(), this);

		// Queued on the view's message queue, so it runs after onActivityCreated returns.
		waveView.post(new FadeWaveInitRunnable(this));
		waveView.setOnCursorChangeCallback(new FadeCursorChangeCallback(this));

		// Shows the interstitial at once on that channel, or after 30 000 ms otherwise.
		if (isGoogleChannel()) {
			showInterstitial();
		} else {
			adLayout.postDelayed(new FadeInterstitialRunnable(this), 30 * 1000);
		}
	}

	@Override
	public void onFormatsLoaded(List<Format> formats) {
		// nothing
	}

	@Override
	public void onFileInfoLoaded(AudioInfo fileInfo) {
		// With no file info the alert's listener handles the error and duration stays 0.
		if (fileInfo == null) {
			alert(R.string.lib_common_wc, R.string.dkwjcw,R.string.qd, new FadeInfoErrorListener(this));
			return;
		}

		this.duration = fileInfo.duration;
		allTimeView.post(new FadeDurationRunnable(this));
		waveView.post(new FadeWaveLoadRunnable(this));
	}

	@Override
	public void onDestroy() {
		TaskExecutor.EXECUTOR.submit(new FadeReleaseTask(this));
		super.onDestroy();
	}

	/**
	 * Fills the "fade_script_1" template with four numbers in this order: 0.0, startSec, endSec
	 * and the time left after endSec. For example, duration 100 with fractions 0.1 and 0.8 gives
	 * 0.0, 10, 80 and 20.
	 */
	public final void applyFadeToPlayer() {
		double startSec = startFraction * duration;
		double endSec = endFraction * duration;
		String script = StringUtils.format(ScriptStore.getScript("fade_script_1"), 0.0, startSec, endSec, (duration - endSec));
		player.setFilter(script);

		// Unlike CropActivity, the second call gets 0.0 rather than startSec, and no call passes
		// endSec.
		fpl.szt(player.handle, false);
		fpl.sk(player.handle, 0.0);
	}

	/**
	 * Uses the same fraction-to-seconds conversion as applyFadeToPlayer, so the labels show
	 * exactly the numbers that reach the filter.
	 */
	public final void refreshTimeLabels() {
		double startSec = startFraction * duration;
		double endSec = endFraction * duration;

		leftDistTimeView.setText(getString(R.string.zdsm, startSec)); // 距开头
		rightDistTimeView.setText(getString(R.string.fdsm, (duration - endSec))); // 距结尾
		leftTimeView.setText(getString(R.string.kssjgs, TimeFormatter.format(startSec))); // 开始时间
		rightTimeView.setText(getString(R.string.jssjgs, TimeFormatter.format(endSec))); // 结束时间
		// The fade-in label shows startSec, and the fade-out label shows the time from endSec to
		// the end, for example 20 for duration 100 and end fraction 0.8.
		fadeInLabel.setText(getString(R.string.dr, startSec));
		fadeOutLabel.setText(getString(R.string.dc, duration - endSec));
		this.waveView.rangeStart = (float) startFraction;
		this.waveView.rangeEnd = (float) endFraction;
		this.waveView.postInvalidate();
		// Writing the fractions back keeps the range bar in step with the wave view.
		rangeBar.setRange((float) startFraction, (float) endFraction);
	}

	@Override
	public void onRangeChanging(float startFraction, float endFraction) {
		// During a drag only the display changes; the filter is rebuilt once, in onRangeFinished.
		this.startFraction = startFraction;
		this.endFraction = endFraction;
		runOnSafeUiThread(new FadeRangeUpdateRunnable(this));
	}

	@Override
	public void onRangeSeek(float cursorFraction, float endFraction) {

	}

	@Override
	public void onRangeFinished(float startFraction, float endFraction) {
		// The event is tracked for every finished drag, before the new range is applied.
		Analytics.getInstance().track(getApp(), "point_146");
		this.startFraction = startFraction;
		this.endFraction = endFraction;
		applyFadeToPlayer();
	}

	@Override
	public void onCursorStart() {
	}

	@Override
	public void onCursorMoved(double cursorSecond, double cursorFraction) {
		// The cursor is set on the view directly, while the time text is posted to the view's
		// queue.
		waveView.setCursor((float) cursorFraction);
		currentTimeView.post(new FadeCurrentTimeRunnable(this, cursorSecond));
	}

	@Override
	public void onCursorEnd() {

	}

	@Override
	public void onWaveformReady(float[] waveform) {
		waveView.post(new FadeWaveformRunnable(this, waveform));
		// The player is opened only once the waveform has arrived. On success two calls on the
		// handle follow, the first with -1.
		if (player.open(filePath)) {
			fpl.lc(player.handle, -1);
			fpl.pl(player.handle);
		} else {
			alert(R.string.lib_common_wc, R.string.dkwjcw,R.string.qd, new FadeOpenErrorListener(this));
		}
	}

	@Override
	public void onPause() {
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
		// The banner is posted 2000 ms after each resume.
		adLayout.postDelayed(new FadeBannerRunnable(this), 2 * 1000);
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
