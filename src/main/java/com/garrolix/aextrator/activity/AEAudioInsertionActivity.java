/*
 * Lets the user pick audio files to insert into a source audio at chosen points, preview the
 * result and start the insertion. onActivityCreated checks the "KSFP" path, builds a two-type list
 * and loads the source into the player. The player's probe result arrives in onDialogRequested,
 * which stores audioInfo only when the file is usable. executeScript turns volumes into a filter
 * graph through buildScript and plays it with NativeMediaExecutor. startInsertion gates the real
 * job and runs it on TaskExecutor. The volumes list is shared state, sorted in both buildScript
 * and refreshVolumes, and refreshVolumes mirrors it into the adapter with ad rows mixed in.
 */
package com.garrolix.aextrator.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.ActionTask;
import unnamed.AlertCallback;
import unnamed.AlertDismissListener;
import unnamed.AudioInsertionClickListener;
import unnamed.AudioPlayerBaseActivity;
import com.garrolix.libs.android.plugins.activity.ButtonClickListener;
import unnamed.DecodeCallback;
import unnamed.DismissClickListener;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.InsertPoint;
import unnamed.InsertionRunnable;
import unnamed.ItemSpacingDecoration;
import unnamed.ListItemBinder;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.NativeMediaExecutor;
import unnamed.PlayerCallbackHelper;
import unnamed.ScriptUtils;
import unnamed.StorageComparator;
import unnamed.StringUtil;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.FileUtils;
import unnamed.AudioKitStorage;

public class AEAudioInsertionActivity extends AudioPlayerBaseActivity implements AlertCallback
{
	public static final ExceptionHandlerHolder helper = new ExceptionHandlerHolder();

	public ViewGroup bottomAdContainer = null;
	public View replayButton = null;
	public View okButton = null;
	public RecyclerView volumeList = null;
	public AppCompatSeekBar timeSeekBar = null;

	public String filePath = null;
	/**
	 * Player surface size, set by onSurfaceViewSizeChanged. While either is 0, computeDisplayRect
	 * and executeScript do nothing.
	 */
	public int viewWidth = 0;
	public int viewHeight = 0;
	public final RectF displayRect = new RectF(0, 0, 0, 0);

	public PlayerCallbackHelper player = null;
	/**
	 * Pick limit. It is 1 for non-VIP users and -1 for VIP users, and -1 is passed straight to
	 * pickFiles.
	 */
	public int maxCount = 1;

	/**
	 * Stays null until onDialogRequested accepts a probe result, so startInsertion and
	 * executeScript refuse to run before then.
	 */
	public MediaProbeResult audioInfo = null;
	public ListItemBinder volumeAdapter = null;
	/**
	 * Insertion points chosen by the user; each holds a position in the source and the source path
	 * of the audio to insert.
	 */
	public final ArrayList<InsertPoint> volumes = new ArrayList<>();

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.setContentView(R.layout.ae_activity_audio_insertion);

		super.onActivityCreated(savedInstanceState);

		super.initToolbar();

		this.setTitle(R.string.ypcr);

		this.bottomAdContainer = getView(R.id.ll_bottom_ad);

		this.volumeList = getView(R.id.rv_volumes);


		this.timeSeekBar = getView(R.id.acsb_time);
		this.replayButton = getView(R.id.btn_replay);
		this.okButton = getView(R.id.btn_ok);

		filePath = getIntent().getStringExtra("KSFP");

		if (StringUtils.isEmpty(filePath) || (!new File(filePath).exists()))
		{
			toastError(R.string.wjbcz);
			finish();
			return;
		}

		this.timeSeekBar.setVisibility(View.GONE);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		this.volumeList.setLayoutManager(linearLayoutManager);
		this.volumeList.addItemDecoration(new ItemSpacingDecoration(this));

		volumeAdapter = new ListItemBinder(this, 2);

		volumeAdapter.addItemType(1, R.layout.ae_activity_list_ad_item);
		volumeAdapter.addItemType(0, R.layout.ae_activity_audio_insertion_item);
		this.volumeList.setAdapter(volumeAdapter);

		this.okButton.setOnClickListener(new ButtonClickListener(this, 1));

		this.replayButton.setOnClickListener(new ButtonClickListener(this, 2));

		this.player = new PlayerCallbackHelper(this.getApp(), this);
		this.player.load(filePath);
	}

	/**
	 * Checks run in this order: login, then a usable probe, then decoder support. Feature rights
	 * and score are checked only when at least one insertion point exists.
	 */
	public static void startInsertion(AEAudioInsertionActivity activity)
	{
		if (activity.app.needLogin())
		{
			LoginManager.openLoginActivity(activity);
			return;
		}

		// A missing probe, a low probe score or a duration of 0 or less shows an error alert
		// instead of starting.
		if ((activity.audioInfo == null) || activity.audioInfo.lowProbeScore || (activity.audioInfo.duration <= 0))
		{
			activity.alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AlertDismissListener(5));
			return;
		}

		if (FileActivityBase.unSupportAudioDecoder(activity.audioInfo))
		{
			activity.alertUnSupportAudioDecoderAndFinish(activity.audioInfo);
			return;
		}

		if (activity.volumes != null && activity.volumes.size() > 0)
		{
			if (!activity.hasFeatureAuth("audio_insertion_vip"))
			{
				activity.alertNeedVip();
				return;
			}

			if (activity.scoreNotEnough("audio_insertion_score"))
			{
				if (activity.app.needLogin())
				{
					activity.alertNeedLogin();
				}
				else
				{
					activity.alertNeedScore("audio_insertion_score");
				}
				return;
			}

			activity.showProgressDialog();
			// Playback stops before the background job so the preview does not run alongside it.
			activity.stopPlayback();
			TaskExecutor.execute(new InsertionRunnable(activity, 1));
			return;
		}

		// Reached only when volumes is empty.
		activity.toastError(R.string.qxtjygcrdyp);
	}

	public final void computeDisplayRect()
	{
		// The rectangle is left as it was until a positive duration and a positive surface size
		// are known.
		if (this.audioInfo == null || this.audioInfo.duration <= 0 || this.viewWidth <= 0 || this.viewHeight <= 0)
		{
			return;
		}

		double scale = Math.min(this.viewWidth * 1.0 / this.viewWidth, this.viewHeight * 1.0 / this.viewHeight);
		int dw = (int) (this.viewWidth * scale);
		int dh = (int) (this.viewHeight * scale);
		// left and top centre a box of size dw by dh inside the surface.
		int left = (this.viewWidth - dw) / 2;
		int top = (this.viewHeight - dh) / 2;

		this.displayRect.set(left, top, left + dw, top + dh);
	}

	/**
	 * Returns null when the source has no audio streams or there are no insertion points, and
	 * executeScript then falls back to plain playback. Otherwise each point adds a source segment
	 * followed by the inserted audio, and a tail segment runs to the end. Example: points at 5 and
	 * 12 with duration 20 give segments [0,5], insert A, [5,12], insert B, [12,20]. The concat
	 * part is "[item0][item1][item2][item3][item4]" with count 5, assuming the labels join "item"
	 * and the index.
	 */
	public final String buildScript()
	{
		if (audioInfo == null || audioInfo.audioStreams == null || audioInfo.audioStreams.size() <= 0)
		{
			return null;
		}

		if (volumes.size() <= 0)
		{
			return null;
		}

		// Sorts volumes in place, which also changes the order refreshVolumes shows. Each segment
		// runs from the previous point's position to this one.
		Collections.sort(volumes, new StorageComparator(0));

		String filter_item_script = AudioKitStorage.getConfigValue("insert_script_1");
		String filter_insert_script = AudioKitStorage.getConfigValue("insert_script_2");
		String filter_concat_script = AudioKitStorage.getConfigValue("insert_script_3");

		StringBuilder filterBuilder = new StringBuilder();
		StringBuilder concatBuilder = new StringBuilder();

		int inputIndex = 0;
		double start = 0;

		// Cut the source at each insertion point and place the inserted audio after each part
		for (int i = 0; i < volumes.size(); i++)
		{
			InsertPoint insertPoint = volumes.get(i);
			String partLabel = StringUtil.concat("item", inputIndex);
			// Locale.ENGLISH keeps decimal points as '.' in the times whatever the device locale
			// is. The template takes the path, start, end and label in that order.
			filterBuilder.append(String.format(Locale.ENGLISH, filter_item_script, filePath, start, insertPoint.position, partLabel));

			concatBuilder.append("[").append(partLabel).append("][");
			String insertLabel = StringUtil.concat("item", inputIndex + 1);
			filterBuilder.append(String.format(Locale.ENGLISH, filter_insert_script, insertPoint.source, insertLabel));

			concatBuilder.append(insertLabel).append("]");
			inputIndex += 2;

			start = insertPoint.position;
		}

		// If the last point is at or past the duration, no tail segment is added and the count is
		// left as it is.
		if (start < audioInfo.duration)
		{
			String partLabel = StringUtil.concat("item", inputIndex);
			filterBuilder.append(String.format(Locale.ENGLISH, filter_item_script, filePath, start, audioInfo.duration, partLabel));
			concatBuilder.append("[").append(partLabel).append("]");
			inputIndex++;
		}

		// inputIndex now equals the number of labelled streams joined by the concat template.
		String filter = filterBuilder.append(String.format(Locale.ENGLISH, filter_concat_script, concatBuilder.toString(), inputIndex)).toString();
		return filter;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Runs InsertionRunnable code 3 on the UI thread 2000 ms after each resume.
		this.bottomAdContainer.postDelayed(new InsertionRunnable(this, 3), 2000);
	}

	@Override
	public final void onSurfaceViewSizeChanged(int surfaceWidth, int surfaceHeight)
	{
		// The size is stored before the runnable is posted, so the runnable sees the new values.
		this.viewHeight = surfaceHeight;
		this.viewWidth = surfaceWidth;
		runOnSafeUiThread(new InsertionRunnable(this, 0));
	}

	@Override
	public final ViewGroup getPlayerViewGroup()
	{
		return (ViewGroup) getView(R.id.fl_players);
	}

	@Override
	public final void onItemsReceived(ArrayList arrayList)
	{
	}

	@Override
	public final void onDialogRequested(MediaProbeResult mediaProbeResult)
	{
		// The audio-stream count is read only after the null check earlier in the same condition
		// passes.
		if ((mediaProbeResult == null) || mediaProbeResult.lowProbeScore || (mediaProbeResult.duration <= 0) || mediaProbeResult.audioStreams.size() <= 0)
		{
			alert(R.string.cw, R.string.bzcdgs, R.string.qd, new AudioInsertionClickListener(this, 0));
			return;
		}

		// A true result means the rare-format path took over through DecodeCallback, so this probe
		// result is not stored.
		if (tryToDecodeRareFormats(mediaProbeResult, player, new DecodeCallback(6, this)))
		{
			return;
		}
		if (fileNameNotLegalAndAlert(mediaProbeResult.filename))
		{
			return;
		}

		// audioInfo is assigned only after every check passes.
		this.audioInfo = mediaProbeResult;
		runOnSafeUiThread(new InsertionRunnable(this, 2));
	}

	@Override
	public final void executeScript()
	{
		helper.getClass();
		// Does nothing until a probe is accepted and the surface has a size, or after the screen
		// is finished.
		if ((this.audioInfo == null) || (this.viewWidth <= 0) || (this.viewHeight <= 0) || this.isFinished)
		{
			return;
		}

		String insert_script = buildScript();

		StringBuilder scriptBuilder = new StringBuilder();
		// buildScript returns null both when there are no points and when there are no audio
		// streams.
		if (StringUtils.isEmpty(insert_script))
		{
			// Nothing to insert: play the source file as it is
			String play_script = AudioKitStorage.getConfigValue("play_script_2");
			scriptBuilder.append(String.format(Locale.ENGLISH, play_script, filePath));
		}
		else
		{
			String play_script = AudioKitStorage.getConfigValue("insert_script_4");
			scriptBuilder.append(String.format(Locale.ENGLISH, play_script, insert_script));
		}

		NativeMediaExecutor.execute(ScriptUtils.toArgs(scriptBuilder.toString()), this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.ae_menu_audio_insertion, menu);

		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem menuItem = menu.getItem(i);
			View actionView = menuItem.getActionView();
			if (actionView != null)
			{
				// An item with a custom action view needs its own click listener to react to taps.
				actionView.setOnClickListener(new DismissClickListener(4, this, menuItem));
			}
		}
		return true;
	}

	public final void refreshVolumes()
	{
		if (volumes != null)
		{
			Collections.sort(volumes, new StorageComparator(0));
		}

		// The adapter rows are rebuilt from scratch on each call.
		List list = volumeAdapter.items;
		list.clear();

		for (int i = 0; i < volumes.size(); i++)
		{
			InsertPoint volume = volumes.get(i);
			int k = i + 1;
			// An ad row goes before every fourth point. Example: five points give rows p0, p1, p2,
			// ad, p3, p4, so the adapter can hold more rows than volumes.
			if (k % 4 == 0)
			{
				InsertPoint adVolume = new InsertPoint();
				adVolume.type = 1;
				list.add(adVolume);
			}
			list.add(volume);
		}

		volumeAdapter.notifyDataSetChanged();

		// Playback stops because the preview no longer matches the edited list.
		stopPlayback();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the add action is handled here; every other item goes straight to super.
		if (item.getItemId() != R.id.action_add)
		{
			return super.onOptionsItemSelected(item);
		}
		if (isVip())
		{
			maxCount = -1;
		}
		else
		{
			maxCount = 1;
		}
		if (maxCount == -1)
		{
			pickFiles(FileUtils.AUDIO_TYPES, maxCount);
			return super.onOptionsItemSelected(item);
		}
		// This compares the adapter's row count, ad rows included, with maxCount. With maxCount 1,
		// picking is allowed only while the list is empty.
		if (volumeAdapter.items.size() < maxCount)
		{
			pickFiles(FileUtils.AUDIO_TYPES, maxCount - volumeAdapter.items.size());
		}
		else if (!isVip() && this.getApp().accountEnabled)
		{
			toastError(this.getString(R.string.fvipzdzcbgyphy, maxCount, this.getString(R.string.wxz)));
		}
		else
		{
			toastError(this.getString(R.string.zdzcbgyphy, maxCount));
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onFilePickResult(boolean cancel, String[] selectedFilePaths)
	{
		// Acts only when the cancel flag is true and at least one path was returned; ActionTask
		// code 9 then handles the paths in the background.
		if (cancel && (selectedFilePaths != null) && (selectedFilePaths.length > 0))
		{
			helper.getClass();
			showProgressDialog();
			TaskExecutor.execute(new ActionTask(this, selectedFilePaths, 9));
		}
	}
}
