/*
 * Collects audio tracks to mix and lets the user set each track's delay, rename tracks, swap their
 * order, preview and start the mix. onActivityCreated sets the file limit (2, or 8 for VIP users)
 * and opens the file picker at once. Picked paths go through onFilePickResult to an ActionTask
 * with code 10 on TaskExecutor, and the Track list lives in templateAdapter.items. startMix needs
 * at least two tracks and passes login, feature and score checks before it runs AudioMixTask code
 * 1 in the background.
 */
package com.garrolix.aextrator.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AudioMixTask;
import unnamed.AlertCallback;
import unnamed.DelayInputCallback;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.InputDialog;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.MixClickListener;
import unnamed.MixItemClickListener;
import unnamed.PlayerCallbackHelper;
import unnamed.RenameCallback;
import unnamed.SwapRunnable;
import unnamed.StringUtils;
import unnamed.TaskAdapter;
import unnamed.TaskExecutor;
import unnamed.ActionTask;
import unnamed.Track;

public class AEAudioMixActivity extends FileActivityBase implements AlertCallback
{
	public static final int initialIndex = 0;

	static
	{
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
	}

	public ViewGroup adContainer = null;
	public LinearLayout footerView = null;
	public ListView templateList = null;
	public View nextButton = null;
	public Button previewButton = null;

	public TaskAdapter templateAdapter = null;
	public PlayerCallbackHelper player = null;
	/**
	 * Cap on the number of tracks. It limits both the first pick and later picks from the add
	 * menu.
	 */
	public int maxFiles = 2;

	/**
	 * Expects position to be a valid index into the adapter items. The current delay is shown with
	 * three decimals in English format, so 1.5 becomes "1.500".
	 */
	public static void showDelayDialog(AEAudioMixActivity activity, int position)
	{
		Track track = (Track) activity.templateAdapter.items.get(position);
		Charset charset = StringUtils.DEFAULT_CHARSET;
		String delay = String.format(Locale.ENGLISH, "%.3f", track.delay);
		InputDialog.show(activity, activity.getString(R.string.qsrycms), delay, new DelayInputCallback(activity, track, position));
	}

	public static void showRenameDialog(AEAudioMixActivity activity, int position)
	{
		// The rename dialog opens only for an index inside the list and a track that has a
		// non-empty path.
		if (position >= 0 && position < activity.templateAdapter.items.size())
		{
			Track mediaItem = (Track) activity.templateAdapter.items.get(position);
			if (mediaItem != null && !StringUtils.isNullOrEmpty(mediaItem.path))
			{
				File file = new File(mediaItem.path);
				String name = file.getName();
				int dot = name.lastIndexOf(".");
				// Only the last extension is removed: "song.mp3" becomes "song", "a.b.wav" becomes
				// "a.b", and "noext" stays as it is.
				String baseName = dot >= 0 ? name.substring(0, dot) : name;
				InputDialog.show(activity, activity.getString(R.string.gm), baseName, new RenameCallback(activity, file, position, mediaItem, 1));
			}
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.setContentView(R.layout.ae_activity_audio_mix);

		super.initToolbar();

		this.setTitle(R.string.yphh);

		this.adContainer = getView(R.id.ll_ad);
		this.templateList = getView(R.id.lv_templates);
		this.nextButton = getView(R.id.btn_next);
		this.previewButton = getView(R.id.btn_preview);

		this.toolbar.setElevation(0);

		// An empty vertical layout is added as the list footer. It is full-width and wraps its
		// content in height.
		this.footerView = new LinearLayout(this);
		this.footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		this.footerView.setOrientation(LinearLayout.VERTICAL);
		this.templateList.addFooterView(this.footerView);

		this.templateAdapter = new TaskAdapter(this, this, new ArrayList<Track>());
		this.templateList.setAdapter(this.templateAdapter);
		this.templateList.setOnItemClickListener(new MixItemClickListener());

		this.nextButton.setOnClickListener(new MixClickListener(this, 1));
		this.previewButton.setOnClickListener(new MixClickListener(this, 2));

		this.player = new PlayerCallbackHelper(this.getApp(), this);

		if (isVip())
		{
			this.maxFiles = 8;
		}
		else
		{
			this.maxFiles = 2;
		}

		// The picker opens as soon as the screen is built, limited to maxFiles.
		pickFiles(FileUtils.AUDIO_TYPES, maxFiles);
	}

	@Override
	public final void onItemsReceived(ArrayList arrayList)
	{
	}

	@Override
	public final void onDialogRequested(MediaProbeResult mediaProbeResult)
	{
	}

	public final void startMix()
	{
		if (this.app.needLogin())
		{
			LoginManager.openLoginActivity(this);
			return;
		}

		// AudioMixTask code 2 is posted to the UI thread before the track count is checked, so it
		// runs even when the mix is refused below.
		runOnSafeUiThread(new AudioMixTask(this, 2));

		// A mix needs at least two tracks.
		if (templateAdapter.items.size() <= 1)
		{
			toastError(R.string.zsxylgyp);
			return;
		}

		if (!hasFeatureAuth("audio_mix_vip"))
		{
			alertNeedVip();
			return;
		}

		if (scoreNotEnough("audio_mix_score"))
		{
			if (this.app.needLogin())
			{
				alertNeedLogin();
			}
			else
			{
				alertNeedScore("audio_mix_score");
			}
			return;
		}

		showProgressDialog();
		TaskExecutor.execute(new AudioMixTask(this, 1));
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		this.adContainer.postDelayed(new AudioMixTask(this, 3), 2000);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.ae_menu_concat, menu);

		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem menuItem = menu.getItem(i);
			View actionView = menuItem.getActionView();
			if (actionView != null)
			{
				actionView.setOnClickListener(new DismissClickListener(5, this, menuItem));
			}
		}
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() != R.id.action_add)
		{
			return super.onOptionsItemSelected(item);
		}

		// Picks only the remaining room. Example: with maxFiles 8 and 3 tracks, up to 5 more can
		// be picked.
		if (templateAdapter.items.size() < maxFiles)
		{
			pickFiles(FileUtils.AUDIO_TYPES, maxFiles - templateAdapter.items.size());
		}
		else if (!isVip() && this.getApp().accountEnabled)
		{
			// Non-VIP users, when accounts are enabled, see their own limit together with "8", the
			// VIP limit.
			toastError(this.getString(R.string.fvipzdzcbgyphy, maxFiles, "8"));
		}
		else
		{
			toastError(this.getString(R.string.zdzcbgyphy, maxFiles));
		}

		return super.onOptionsItemSelected(item);
	}



	@Override
	public final void onFilePickResult(boolean cancel, String[] selectedFilePaths)
	{
		// Acts only when the cancel flag is true and paths were returned, and shows progress while
		// ActionTask code 10 handles them.
		if (cancel && (selectedFilePaths != null) && (selectedFilePaths.length > 0))
		{
			showProgressDialog();
			TaskExecutor.execute(new ActionTask(this, selectedFilePaths, 10));
		}
	}

	/**
	 * ListView keeps child views only for visible rows, so the child index is offset from the
	 * first visible position. Example: first visible 3 and position 5 give child 2. It returns
	 * null for rows off screen or for a negative position.
	 */
	public final View getVisibleChild(int position)
	{
		int firstVisiblePosition = templateList.getFirstVisiblePosition();
		int lastVisiblePosition = templateList.getLastVisiblePosition();
		int k = position;

		if ((k >= 0) && (k >= firstVisiblePosition) && (k <= lastVisiblePosition))
		{
			return templateList.getChildAt(k - firstVisiblePosition);
		}
		return null;
	}

	public final void swapItems(int pos1, int pos2)
	{
		View visibleChild1 = getVisibleChild(pos1);
		View visibleChild2 = getVisibleChild(pos2);
		// Rows that are off screen have no view, so the animation is skipped for them.
		if (visibleChild1 != null)
		{
			visibleChild1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ae_list_item_exchange_down));
		}
		if (visibleChild2 != null)
		{
			visibleChild2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ae_list_item_exchange_up));
		}

		// SwapRunnable is delayed 200 ms, so it runs after both exchange animations have started.
		templateList.postDelayed(new SwapRunnable(this, pos1, pos2, 1), 200);
	}
}
