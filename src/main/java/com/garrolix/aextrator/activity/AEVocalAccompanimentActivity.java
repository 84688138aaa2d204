/*
 * Lets the user pick one stem (vocal, accompaniment, drum, bass, piano or other) from a media file
 * named in the launching intent, and starts its separation. onActivityCreated reads the path and
 * passes it to taskHelper. onDialogRequested validates the probe result, enforces a duration limit
 * and stores mediaInfo. executeScript and fitRectToAspect both need that stored value plus a
 * positive view size, which onSurfaceViewSizeChanged reports. startSeparation is a static entry
 * that checks login and score, then pauses playback and hands the file and chosen model to
 * separator.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AlertCallback;
import unnamed.AudioPlayerBaseActivity;
import unnamed.DynamicHolder;
import unnamed.AudioPlayerCallback;
import unnamed.StringUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.MediaProbeResult;
import unnamed.ActivityHolder;
import unnamed.AccompanimentTask;
import unnamed.DecodeCallback;
import unnamed.AlertAction;
import unnamed.ToastAction2;
import unnamed.NativeMediaExecutor;
import unnamed.ScriptUtils;
import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;

public class AEVocalAccompanimentActivity extends AudioPlayerBaseActivity implements AudioPlayerCallback, AlertCallback
{
	public ViewGroup adContainer = null;
	public ViewGroup areaAdContainer = null;
	public Button okButton = null;
	public ActivityHolder3 taskHelper = null;
	
	public MediaProbeResult mediaInfo = null;
	public String filePath = null;
	
	public int viewWidth = 0;
	public int viewHeight = 0;
	public final RectF videoRect = new RectF(0, 0, 0, 0);
	public RadioGroup extractItems = null;
	public static final int defaultMode;
	
	public ActivityHolder separator = null;
	
	@Override
	public final ViewGroup getPlayerViewGroup()
	{
		return (ViewGroup) getView(R.id.fl_players);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		// Keeps the display on while this window is shown, so playback and a running separation
		// are not cut short by the screen timing out.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ae_activity_vocal_accompaniment);
		super.onActivityCreated(savedInstanceState);
		
		initToolbar();
		setTitle(R.string.rsfl);
		
		Intent intent = getIntent();
		filePath = intent.getStringExtra("KSFP");
		// With no path there is nothing to probe or play, so an error is shown and the screen
		// closes; returning skips all the view and helper setup below.
		if (StringUtils.isBlank(filePath))
		{
			toast( R.string.lib_common_cscw);
			finish();
			return;
		}
		
		adContainer = getView(R.id.ll_ad);
		areaAdContainer = getView(R.id.ll_area_ad);
		extractItems = getView(R.id.rg_extract_items);

		okButton = getView(R.id.btn_ok);
		okButton.setOnClickListener(new ToastAction2(this, 0));
		
		taskHelper = new ActivityHolder3(getApp(), this);
		// The label adds the cost text for "accompaniment_separate_score", the same key that
		// startSeparation checks with scoreNotEnough.
		okButton.setText(getString(R.string.tjrw) + featureScoreText("accompaniment_separate_score"));
		
		// The callback is wired before the helper is stored in the field, so separator never holds
		// a helper that lacks its callback.
		ActivityHolder separator = new ActivityHolder(getApp(), this);
		separator.callback = this;
		this.separator = separator;

		taskHelper.startTask(filePath);
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();

		// View.postDelayed runs AccompanimentTask mode 0 on the UI thread two seconds after each
		// resume.
		adContainer.postDelayed(new AccompanimentTask(this, 0), 2000);

		if (app.needLogin())
		{
			alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh, R.string.lib_plugins_qdl, new AlertAction(this, 0));
		}
	}
	
    @Override
    public final void onItemsReceived(ArrayList chapters)
    {
    }
    
    @Override
    public final void onWaveformData(float[] pcm)
    {
    }

	@Override
	public final void onDialogRequested(MediaProbeResult mediaInfo)
	{
		// The null test comes first, so the field reads after it never touch a null result. A
		// non-positive duration, a low probe score or no audio stream are all reported as an
		// unsupported format.
		if ((mediaInfo == null) || mediaInfo.lowProbeScore || (mediaInfo.duration <= 0) || (mediaInfo.audioStreams.size() <= 0))
		{
			alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertAction(this, 1));
			return;
		}
		// If either check returns true, processing ends here. The first check gets DecodeCallback
		// mode 18 and the second gets the file name.
		if (tryToDecodeRareFormats(mediaInfo, taskHelper, new DecodeCallback(18, this)) || fileNameNotLegalAndAlert(mediaInfo.filename))
		{
			return;
		}

		// The limit is the "vocal_remove_max_second" config value in seconds, or 360 when that
		// value is absent. With no config, a 400-second file is rejected and the message shows
		// ceil(360 / 60) = 6 minutes; a 400-second limit would show ceil(6.67) = 7.
		Double maxSecond = getApp().config.getDouble("vocal_remove_max_second");
		double maxDuration;
		if (maxSecond == null)
		{
			maxDuration = 360.0;
		}
		else
		{
			maxDuration = maxSecond;
		}
		if (mediaInfo.duration > maxDuration)
		{
			int minutes = (int) Math.ceil(maxDuration / 60.0);
			alert(getString(R.string.cw), getString(R.string.wfzynyp, minutes), getString(R.string.qd), new AlertAction(this, 2));
			return;
		}

		// mediaInfo is stored only after every check passes, so a rejected file leaves the field
		// as it was.
		this.mediaInfo = mediaInfo;
		runOnSafeUiThread(new AccompanimentTask(this, 3));
	}

	@Override
	public final void onSurfaceViewSizeChanged(int w, int h)
	{
		// Both sizes are stored before AccompanimentTask mode 1 is queued, so that task sees the
		// new values.
		viewHeight = h;
		viewWidth = w;

		runOnSafeUiThread(new AccompanimentTask(this, 1));
	}
	
	public final void fitRectToAspect()
	{
		// Nothing happens until media is known and the view has a positive size, which also keeps
		// the divisions below from dividing by zero.
		if ((this.mediaInfo != null) && !(this.mediaInfo.duration <= 0) && (viewWidth > 0) && (viewHeight > 0))
		{
			double viewWidth = this.viewWidth * 1.0;
			double viewHeight = this.viewHeight * 1.0;
			double videoWidth = this.viewWidth * 1.0;
			double videoHeight = this.viewHeight * 1.0;

			// Scales by the smaller of the two ratios, then centres the result. The source size
			// here is read from the view size, so both ratios are 1: a 1080x720 view gives left 0,
			// top 0, right 1080, bottom 720.
			double wratio = viewWidth / videoWidth;
			double hratio = viewHeight / videoHeight;
			double ratio = Math.min(wratio, hratio);

			videoWidth = videoWidth * ratio;
			videoHeight = videoHeight * ratio;

			int left = (int) ((viewWidth - videoWidth) / 2);
			int top = (int) ((viewHeight - videoHeight) / 2);
			int right = (int) (left + videoWidth);
			int bottom = (int) (top + videoHeight);

			videoRect.set(left, top, right, bottom);
		}
	}

	@Override
	public final void executeScript()
	{
		// Playback starts only with probed media, a laid-out view and an activity that has not
		// finished; otherwise the call does nothing.
		if ((mediaInfo != null) && (viewWidth > 0) && (viewHeight > 0) && !isFinished)
		{
			// The "play_script_2" template gets the file path through String.format with
			// Locale.ENGLISH, so the result is the same on any device locale. It then goes through
			// ScriptUtils.formatScript before NativeMediaExecutor plays it, with this activity as
			// the callback.
			String script = AudioKitStorage.getConfigValue("play_script_2");
			script = String.format(Locale.ENGLISH, script, filePath);
			script = ScriptUtils.formatScript(script);

			NativeMediaExecutor.play(script, this);
		}
	}
	
	public static void startSeparation(AEVocalAccompanimentActivity activity)
	{
		// Login is checked first. A logged-in user who is short on "accompaniment_separate_score"
		// gets the score alert instead.
		if (activity.getApp().needLogin())
		{
			activity.alertNeedLogin();
			return;
		}
		else if ( activity.scoreNotEnough("accompaniment_separate_score"))
		{
			if (activity.app.needLogin())
			{
				activity.alertNeedLogin();
				return;
			}
			activity.alertNeedScore("accompaniment_separate_score");
			return;
		}
		// getCheckedRadioButtonId returns -1 when nothing is checked. That value, like any id not
		// listed below, keeps the default "VOCAL".
		int mode = activity.extractItems.getCheckedRadioButtonId();
		String model = "VOCAL";
		if (mode == R.id.rb_vocal)
		{
			model = "VOCAL";
		}
		else if (mode == R.id.rb_accompaniment)
		{
			model = "ACCOMPANIMENT";
		}
		else if (mode == R.id.rb_drum)
		{
			model = "DRUM";
		}
		else if (mode == R.id.rb_bass)
		{
			model = "BASS";
		}
		else if (mode == R.id.rb_piano)
		{
			model = "PIANO";
		}
		else if (mode == R.id.rb_other)
		{
			model = "OTHER";
		}

		File file = new File(activity.filePath);
		// The file is checked again at start time. If it is missing, an error is shown and
		// playback is not paused.
		if (!file.exists())
		{
			activity.toastError(R.string.wjbcz);
			return;
		}
		// Playback is paused and a 0% progress dialog is shown before separation starts. The
		// DynamicHolder gets the activity and the model name, plus the fixed arguments 2 and
		// false.
		activity.setPaused(true);
	
		activity.showProgressDialog(activity.getString(R.string.wjscz, "0%"));
	
		activity.separator.separate(file, new DynamicHolder(activity, model, 2, false));
	}

	static
	{
		defaultMode = 0;
		// Reading this static field makes ExceptionHandlerHolder initialize while this class is
		// being initialized.
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
	}
}
