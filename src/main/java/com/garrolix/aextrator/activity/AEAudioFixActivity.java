/*
 * Sets up a screen for fixing one audio file whose path arrives in the intent extra "KSFP", then
 * gates and starts the fix. onActivityCreated checks that the file exists, binds the layout views
 * and routes the OK button to a FixClickListener. startAudioFix checks login, feature rights and
 * score in that order, then shows a progress dialog and queues a FixRunnable on TaskExecutor. The
 * player callbacks are left empty.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityHolder3;
import unnamed.AudioKitStorage;
import unnamed.AudioPlayerCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FixClickListener;
import unnamed.FixRunnable;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.StringUtils;
import unnamed.TaskExecutor;

public class AEAudioFixActivity extends FileActivityBase implements AudioPlayerCallback
{
	public ViewGroup adContainer = null;
	public ViewGroup areaAdContainer = null;
	public View okButton = null;
	
	public String filePath = null;
	public ActivityHolder3 adHelper = null;

	/**
	 * Script template read from AudioKitStorage once, when the class loads, and shared by every
	 * instance.
	 */
	public static final String fixScript;

	static
	{
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
		fixScript = AudioKitStorage.getConfigValue("audio_fix_script_1");
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		// Keeps the display awake while this screen is in front.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.setContentView(R.layout.ae_activity_audio_fix);

		super.initToolbar();

		this.setTitle(R.string.ypxf);

		filePath = getIntent().getStringExtra("KSFP");

		// A missing path or a file that no longer exists ends the screen before any view is looked
		// up or the helper is created.
		if (StringUtils.isEmpty(filePath) || (!new File(filePath).exists()))
		{
			toastError(R.string.wjbcz);
			finish();
			return;
		}

		this.adContainer = getView(R.id.ll_ad);
		this.areaAdContainer = getView(R.id.ll_area_ad);
		this.okButton = getView(R.id.btn_ok);

		this.okButton.setOnClickListener(new FixClickListener(this, 0 ));

		this.adHelper = new ActivityHolder3(this.getApp(), this);
	}

	public static void startAudioFix(AEAudioFixActivity activity)
	{
		// Each check returns after its prompt, so a user who is not logged in never reaches the
		// VIP or score checks.
		if (activity.app.needLogin())
		{
			LoginManager.openLoginActivity(activity);
			return;
		}

		if (!activity.hasFeatureAuth("audio_fix_vip"))
		{
			activity.alertNeedVip();
			return;
		}

		if (activity.scoreNotEnough("audio_fix_score"))
		{
			// Login is checked again here to choose between a login prompt and a score prompt when
			// the score is short.
			if (activity.app.needLogin())
			{
				activity.alertNeedLogin();
			}
			else
			{
				activity.alertNeedScore("audio_fix_score");
			}
			return;
		}

		// The progress dialog goes up before the background task is queued, with an empty string
		// filling the message's format argument.
		activity.showProgressDialog(activity.getString(R.string.ywc, ""));
		TaskExecutor.execute(new FixRunnable(activity, 2));
	}

	@Override
	public final void onWaveformData(float[] levels)
	{
	}

	@Override
	public final void onItemsReceived(ArrayList list)
	{
	}

	@Override
	public final void onDialogRequested(MediaProbeResult info)
	{
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Runs FixRunnable with code 0 on the UI thread 2000 ms after each resume, through the ad
		// container's handler.
		this.adContainer.postDelayed(new FixRunnable(this, 0), 2000);
	}
}
