/*
 * Takes the file paths passed in the intent, asks the presenter on each resume for the list of
 * output formats, and shows them as a list with pinned header and ad rows. onItemsReceived
 * converts the Format records into FormatItem rows, inserts ad rows, marks a default and a
 * recommended row, and hands the rows to the UI thread. startExtract reads the first selected row
 * and runs it through login, feature, file-count and score checks before queuing the extraction in
 * the background. onResume uses the presenter and ad container set up in onActivityCreated.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ActionTask;
import unnamed.AlertCallback;
import unnamed.AudioKitStorage;
import unnamed.BasePresenter;
import unnamed.ClickDispatcher;
import unnamed.DialogCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.ExtractPresenter;
import unnamed.FileActivityBase;
import unnamed.FormatItem;
import unnamed.ItemClickListener;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.RecordListAdapter;
import unnamed.StorageComparator;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable;
import unnamed.ExtractUiTask;

public class AEExtractActivity extends FileActivityBase implements AlertCallback
{
	/**
	 * Read once from the config key "extract_script_1" by the static initializer at the end of the
	 * class, and shared by every instance.
	 */
	public static final String extractScript;

	public ViewGroup adContainer = null;

	public PinnedSectionListView templateList = null;
	public View nextButton = null;

	public RecordListAdapter adapter = null;
	public ExtractPresenter presenter = null;
	/**
	 * Taken from the "KSFPS" extra; startExtract checks it again before it extracts.
	 */
	public String[] filePaths = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Keeps the screen on while this window is visible.
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ae_activity_extract);
		initToolbar();
		setTitle(R.string.xzgs);

		adContainer = getView(R.id.ll_ad);

		templateList = getView(R.id.lv_templates);
		nextButton = getView(R.id.btn_next);

		filePaths = getIntent().getStringArrayExtra("KSFPS");
		// A missing or empty array shows a hint and finishes, so the adapter and presenter are
		// never created.
		if (filePaths == null || filePaths.length <= 0)
		{
			toast(R.string.swxzspwj);
			finish();
		}
		else
		{
			adapter = new RecordListAdapter(this);
			adapter.listener = this;
			// Type 1 is the only type registered with true; type 2 is the ad row built in
			// onItemsReceived and type 0 is the format row that startExtract requires.
			adapter.registerLayout(1, R.layout.ae_activity_record_pin, true);
			adapter.registerLayout(2, R.layout.ae_activity_list_ad_item, false);
			adapter.registerLayout(0, R.layout.ae_activity_extract_item, false);
			templateList.setAdapter(adapter);
			templateList.setOnItemClickListener(new ItemClickListener(2, this));
			nextButton.setOnClickListener(new ClickDispatcher(2, this));

			presenter = new ExtractPresenter(getApp(), this);
			toast(R.string.qxztqdypgs);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ae_menu_extract, menu);

		// A menu item with its own action view does not reach onOptionsItemSelected by itself, so
		// each action view forwards its click there.
		for (int i = 0; i < menu.size(); i++)
		{
			final MenuItem item = menu.getItem(i);
			View actionView = item.getActionView();
			if (actionView != null)
			{
				actionView.setOnClickListener(v -> onOptionsItemSelected(item));
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.action_template)
		{
			startActivity(new Intent(this, AETemplateActivity.class));
		}
		// The super call runs for every item, including the template action.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BasePresenter presenter = this.presenter;
		// The progress dialog is shown before the presenter's task with code 19 is queued.
		presenter.activity.showProgressDialog();
		TaskExecutor.execute(new TaskRunnable(19, presenter));
		// The ad task with code 0 runs two seconds after the resume.
		adContainer.postDelayed(new ExtractUiTask(this, 0), 2000L);
	}

	@Override
	public void onItemsReceived(ArrayList items)
	{
		// Counts list positions taken by non-preset formats, with an extra position when an ad row
		// goes before one; it becomes the target slot for the mp3 origin row. Example: if the
		// first two formats are non-preset and neither falls on a fifth slot, it ends at 2, the
		// slot right after them when they lead the list.
		int extractScriptSelectedIndex = 0;
		ArrayList<FormatItem> formatItems = new ArrayList<>();
		// The items are sorted in place first, because their order decides where ad rows land and
		// what the index counts.
		Collections.sort(items, new StorageComparator(1));

		FormatItem originFormat = null;
		FormatItem defaultFormat = null;

		int i = 0;
		for (i = 0; i < items.size(); i++)
		{
			Format format = (Format) items.get(i);
			FormatItem item = new FormatItem();
			item.setId(format.getId());
			item.setName(format.getName());
			item.setExtension(format.getExtension());
			item.setResolutionName1(format.getResolutionName1());
			item.setResolutionName2(format.getResolutionName2());
			item.setVideoCodec(format.getVideoCodec());
			item.setAudioCodec(format.getAudioCodec());
			item.setWidth(format.getWidth());
			item.setHeight(format.getHeight());
			item.setVideoFramerate(format.getVideoFramerate());
			item.setVideoBitrate(format.getVideoBitrate());
			item.setAudioChannels(format.getAudioChannels());
			item.setAudioBitrate(format.getAudioBitrate());
			item.setAudioSamplerate(format.getAudioSamplerate());
			item.setPreset(format.isPreset());

			// The origin row is an mp3 format with a sample rate of 0; if several match, the last
			// one wins.
			if (item.getAudioSamplerate() == 0 && item.getExtension().equalsIgnoreCase("mp3"))
			{
				originFormat = item;
			}

			// an ad row goes before every fifth format
			boolean addAdItem = false;
			// True for i = 4, 9, 14 and so on, so ten formats give two ad rows and twelve entries
			// in all.
			if ((i + 1) % 5 == 0)
			{
				addAdItem = true;
			}

			if (!item.isPreset())
			{
				if (addAdItem)
				{
					extractScriptSelectedIndex += 2;
				}
				else
				{
					extractScriptSelectedIndex++;
				}
				// Ends up as the last non-preset format; if there is none, the origin row is used
				// instead.
				defaultFormat = item;
			}

			if (addAdItem)
			{
				FormatItem adItem = new FormatItem();
				adItem.type = 2;
				formatItems.add(adItem);
			}

			formatItems.add(item);
		}

		if (defaultFormat == null)
		{
			defaultFormat = originFormat;
		}

		if (originFormat != null)
		{
			int originFormatIndex = formatItems.indexOf(originFormat);
			// Moves the origin row to the counted slot and puts the row that was there in its
			// place; both indices must lie inside the list.
			Collections.swap(formatItems, extractScriptSelectedIndex, originFormatIndex);
			originFormat.recommended = true;
		}

		if (defaultFormat != null)
		{
			defaultFormat.selected = true;
		}

		// The finished rows go to an ActionTask with code 23, which runs through
		// runOnSafeUiThread.
		runOnSafeUiThread(new ActionTask(this, formatItems, 23));
	}

	@Override
	public void onDialogRequested(MediaProbeResult mediaInfo)
	{
	}

	public void startExtract()
	{
		// Login is checked before any row is read.
		if (app.needLogin())
		{
			LoginManager.openLoginActivity(this);
			return;
		}

		// the first selected row of the list
		FormatItem extractScript = null;
		// Ad and header rows are scanned too, so the first selected row may not be a format row.
		for (int i = 0; i < adapter.items.size(); i++)
		{
			FormatItem item = (FormatItem) adapter.items.get(i);
			if (item.selected)
			{
				extractScript = item;
				break;
			}
		}

		// Only a type 0 row can be extracted; with no selection, the user sees the same hint shown
		// when the activity opened.
		if (extractScript == null || extractScript.type != 0)
		{
			toast(R.string.qxztqdypgs);
		}
		else if (!hasFeatureAuth("extract_vip"))
		{
			alertNeedVip();
		}
		else if (filePaths == null || filePaths.length <= 0)
		{
			alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new DialogCallback(5, this));
		}
		else if (!hasFeatureAuth("extract_multi_vip") && filePaths.length > 1)
		{
			toastError(getString(R.string.fvipzdzcbgyphy, 1, getString(R.string.wxz)));
		}
		else if (scoreNotEnough("extract_score"))
		{
			// Login is checked again here to choose between the login prompt and the score prompt.
			if (app.needLogin())
			{
				alertNeedLogin();
			}
			else
			{
				alertNeedScore("extract_score");
			}
		}
		else
		{
			showProgressDialog();
			TaskExecutor.execute(new ActionTask(this, extractScript, 22));
			// The checkpoint name carries the chosen extension, for example "point_to_mp3".
			FileActivityBase.checkPoint(getApp(), "point_to_" + extractScript.getExtension());
		}
	}

	static
	{
		// touches the handler holder before the script is read
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
		extractScript = AudioKitStorage.getConfigValue("extract_script_1");
	}
}
