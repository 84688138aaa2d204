/*
 * Shows the output formats that media files, passed in the "KSFPS" string-array extra, can be
 * converted to, and lets the user choose one before going on. Each onResume shows a progress
 * dialog and submits a LoadFormatsTask for the ExtractPresenter. The presenter answers through
 * onFormatsLoaded, which orders the formats, adds ad rows, marks a default selection and a default
 * MP3 item, and passes the rows to ExtractFormatsRunnable on the UI thread. Ad rows get viewType 2
 * so that the adapter inflates them with the ad layout registered for that type.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.libs.android.common.widgets.PinnedSectionListView;

import core.common.app.ScriptStore;
import core.common.app.activity.BaseActivity;
import core.common.app.activity.ExtractBannerRunnable;
import core.common.app.activity.ExtractFormatsRunnable;
import core.common.app.activity.ExtractInterstitialRunnable;
import core.common.app.activity.ExtractItemClickListener;
import core.common.app.activity.ExtractNextClickListener;
import core.common.app.adapter.FormatAdapter;
import core.common.app.model.FormatItem;
import core.common.app.presenter.FormatPresenter;
import core.common.app.presenter.impl.BaseFormatPresenter;
import core.common.app.presenter.impl.ExtractPresenter;
import core.common.app.presenter.impl.LoadFormatsTask;
import core.common.app.view.ExtractCallback;
import core.common.lib.android.base.log.Logger;
import core.common.lib.kit.util.TaskExecutor;
import core.common.media.AudioInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExtractActivity extends BaseActivity implements ExtractCallback {
	/**
	 * Read from ScriptStore once, when the class loads.
	 */
	public static final String extractScript;

	static {
		boolean enabled = Logger.globalEnabled;
		new Logger(ExtractActivity.class.getSimpleName()).enabled = enabled;
		extractScript = ScriptStore.getScript("extract_script_1");
	}

	public ViewGroup adLayout = null;
	public PinnedSectionListView templateList = null;
	public View nextButton = null;
	public FormatAdapter templateAdapter = null;
	public FormatPresenter extractPresenter = null;
	public String[] selectedPaths = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_extract);
		initToolbar();
		setTitle(R.string.xzgs);

		this.adLayout = (ViewGroup) this.getView(R.id.ll_ad);
		this.templateList = (PinnedSectionListView) this.getView(R.id.lv_templates);
		this.nextButton = this.getView(R.id.btn_next);

		selectedPaths = getIntent().getStringArrayExtra("KSFPS");
		// A null or empty array finishes the activity before the adapter, listeners or presenter
		// are created.
		if (this.selectedPaths == null || this.selectedPaths.length <= 0) {
			this.toast(R.string.swxzspwj);
			this.finish();
			return;
		}

		// view types: 1 pinned header, 2 ad, 0 format
		this.templateAdapter = new FormatAdapter(this);
		this.templateAdapter.addItemType(1,
				R.layout.activity_record_pin, true);
		this.templateAdapter.addItemType(2,
				R.layout.activity_list_ad_item, false);
		this.templateAdapter.addItemType(0,
				R.layout.activity_extract_item, false);

		this.templateList.setAdapter(this.templateAdapter);
		this.templateList.setOnItemClickListener(new ExtractItemClickListener(this));
		this.nextButton.setOnClickListener(new ExtractNextClickListener(this));
		// Created with this activity as its view, so the loaded formats return through
		// onFormatsLoaded.
		this.extractPresenter = new ExtractPresenter(getApp(), this);
		this.toast(R.string.qxztqdypgs);

		if (isGoogleChannel()) {
			showInterstitial();
		} else {
			adLayout.postDelayed(new ExtractInterstitialRunnable(this), 30 * 1000);
		}
	}

	@Override
	public void onFileInfoLoaded(AudioInfo fileInfo) {
		// nothing
	}

	@Override
	public void onFormatsLoaded(List<Format> formats) {
		ArrayList<FormatItem> items = new ArrayList<>();
		FormatItem defaultFormatItem = null;
		FormatItem defaultAudioFormatItem = null;
		int position = 0;

		// Puts label 1 first and label 2 next, and treats every other pair as equal.
		// Collections.sort is stable, so ties keep their loaded order, for example labels 3, 2, 1,
		// 2 become 1, 2, 2, 3. The sort reorders the caller's list in place.
		Collections.sort(formats, new Comparator<Format>() {
			@Override
			public int compare(Format l, Format r) {
				if (l.getLabel() == 1 ^ r.getLabel() == 1) {
					return l.getLabel() == 1 ? -1 : 1;
				} else if (l.getLabel() == 2 ^ r.getLabel() == 2) {
					return l.getLabel() == 2 ? -1 : 1;
				} else {
					return 0;
				}
			}
		});

		int count = 0;
		for (Format format : formats) {
			FormatItem item = new FormatItem(format);
			// If several formats match, the last one wins.
			if (item.getAudioSamplerate() == 0 && item.getExtension().equalsIgnoreCase("mp3")) {
				defaultAudioFormatItem = item;
			}

			count++;
			// an ad row goes before every fifth format
			boolean adFlag = count % 5 == 0;

			// position counts the non-preset formats plus the ad rows placed in front of them, and
			// defaultFormatItem ends as the last non-preset format.
			if (!item.isPreset()) {
				position++;
				if (adFlag) {
					position++;
				}
				defaultFormatItem = item;
			}

			if (adFlag) {
				FormatItem adItem = new FormatItem();
				adItem.viewType = 2;
				items.add(adItem);
			}

			items.add(item);
		}

		// When every format is a preset, the MP3 item becomes the selection instead.
		if (defaultFormatItem == null) {
			defaultFormatItem = defaultAudioFormatItem;
		}
		if (defaultAudioFormatItem != null) {
			// Moves the MP3 item to index position, trading places with whatever row is there.
			Collections.swap(items, position, items.indexOf(defaultAudioFormatItem));
			defaultAudioFormatItem.defaultAudio = true;
		}
		if (defaultFormatItem != null) {
			defaultFormatItem.selected = true;
		}

		runOnSafeUiThread(new ExtractFormatsRunnable(this,items));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast assumes the presenter created in onActivityCreated is a BaseFormatPresenter.
		// Because this runs on every resume, the formats are reloaded and the dialog shown again
		// each time.
		BaseFormatPresenter presenter = (BaseFormatPresenter) this.extractPresenter;
		presenter.view.showProgressDialog();
		TaskExecutor.EXECUTOR.submit(new LoadFormatsTask(presenter));

		// The banner is posted 2000 ms after resume.
		adLayout.postDelayed(new ExtractBannerRunnable(this), 2 * 1000);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_extract, menu);

		// A menu item with its own action view does not reach onOptionsItemSelected when tapped,
		// so each such view is wired to call it directly.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			View view = item.getActionView();
			if (view != null) {
				final MenuItem fitem = item;
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ExtractActivity.this.onOptionsItemSelected(fitem);
					}
				});
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_template) {
			startActivity(new Intent(this, TemplateActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}
}
