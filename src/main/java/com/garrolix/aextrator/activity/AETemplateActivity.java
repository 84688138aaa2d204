/*
 * Edits the saved audio output format templates kept in the app database. Creation wires every
 * control to this activity as listener, builds a FormatManager whose two DAOs share the app
 * database, and posts the distinct template names from t_format to a FormatListTask on the UI
 * thread. Picking a spinner entry makes that Format the selectedFormat, reads its t_format_item
 * rows and posts a UiTask with the format. OK writes the typed sample rate, bitrate and chosen
 * channel count into selectedFormat and saves it on a background task behind a progress dialog.
 * The new-template button copies the audio codec of the first stored row named currentName into a
 * fresh Format and asks the user for a name.
 */
package com.garrolix.aextrator.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.entity.Format;
import unnamed.FormatItem;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.ActivityCallback;
import unnamed.AlertDialogBuilder;
import unnamed.BaseDao;
import unnamed.DialogCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.ExportDialogs;
import unnamed.FileActivityBase;
import unnamed.FormatDao;
import unnamed.FormatListTask;
import unnamed.FormatManager;
import unnamed.FormatNameCallback;
import unnamed.FormatSaveTask;
import unnamed.IoUtils;
import unnamed.PresetPickListener;
import unnamed.StringUtils;
import unnamed.TaskExecutor;
import unnamed.UiTask;

public class AETemplateActivity extends FileActivityBase implements View.OnClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener
{
	static
	{
		Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.defaultHandler;
	}

	public static final int[] colorPalette = {
			Color.parseColor("#1abc9c"),
			Color.parseColor("#2ecc71"),
			Color.parseColor("#3498db"),
			Color.parseColor("#9b59b6"),
			Color.parseColor("#34495e"),
			Color.parseColor("#f1c40f"),
			Color.parseColor("#e67e22"),
			Color.parseColor("#e74c3c"),
	};
	public Spinner presetSpinner = null;
	public EditText sampleRateEdit = null;
	public EditText bitrateEdit = null;
	public TextView extensionText = null;
	public TextView deleteConfigText = null;
	public Button okButton = null;
	public ViewGroup adContainer = null;

	public ViewGroup formatsLayout = null;

	public RadioGroup channelGroup = null;
	public RadioButton monoRadio = null;
	public RadioButton stereoRadio = null;
	public RadioButton fourChannelRadio = null;
	public RadioButton fiveOneRadio = null;
	public RadioButton sevenOneRadio = null;
	public HorizontalScrollView channelScroll = null;

	public View newTemplateButton = null;
	public View chooseSampleRateButton = null;
	public View chooseBitrateButton = null;

	/**
	 * Read by spinner position in onItemSelected, so its order must match the spinner's entries
	 * one for one.
	 */
	public ArrayList<Format> formats = new ArrayList<Format>();
	public FormatManager formatManager = null;

	/**
	 * Used as the extension on save, as the extension and name of a new template, and as the name
	 * looked up in t_format.
	 */
	public String currentName = null;
	/**
	 * Stays null until a spinner item is picked; OK and delete do nothing while it is null.
	 */
	public Format selectedFormat = null;
	public final ActivityCallback templateCallback = new ActivityCallback(0, this);

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		// Keeps the screen from sleeping while this activity is in front.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ae_activity_template);
		initToolbar();

		setTitle(R.string.gsmb);

		presetSpinner = getView(R.id.sp_preset);
		sampleRateEdit = getView(R.id.et_asamplerate);
		bitrateEdit = getView(R.id.et_bitrate);

		okButton = getView(R.id.btn_ok);
		extensionText = getView(R.id.tv_ext);

		deleteConfigText = getView(R.id.tv_delete_config);

		formatsLayout = getView(R.id.ll_formats);
		channelGroup = getView(R.id.rg_channels);
		monoRadio = getView(R.id.rb_mono);
		stereoRadio = getView(R.id.rb_stereo);
		fourChannelRadio = getView(R.id.rb_4);
		fiveOneRadio = getView(R.id.rb_5_1);
		sevenOneRadio = getView(R.id.rb_7_1);
		channelScroll = getView(R.id.hs_channel);

		newTemplateButton = getView(R.id.btn_new_template);
		chooseSampleRateButton = getView(R.id.btn_choose_asamplerate);
		chooseBitrateButton = getView(R.id.btn_choose_birate);

		adContainer = getView(R.id.layout_ad);

		presetSpinner.setOnItemSelectedListener(this);
		deleteConfigText.setOnClickListener(this);
		okButton.setOnClickListener(this);
		newTemplateButton.setOnClickListener(this);
		chooseSampleRateButton.setOnClickListener(this);
		chooseBitrateButton.setOnClickListener(this);
		channelGroup.setOnCheckedChangeListener(this);

		AEApp app = getApp();
		// The manager is built and its DAOs are then reset and bound to app.database, so both DAOs
		// read the same database the name query below uses.
		FormatManager manager = new FormatManager(app, this, 3, false);
		manager.formatDao = null;
		manager.formatItemDao = null;
		manager.activity = this;
		SQLiteDatabase database = app.database;
		manager.formatDao = new FormatDao(database);
		manager.formatItemDao = new FormatDao(database);
		formatManager = manager;

		{
			ArrayList<String> items = new ArrayList<String>();
			// distinct returns each template name once, even when several rows share it, ordered
			// by id.
			Cursor cursor = database
					.rawQuery("select distinct(name) as tname from t_format order by id asc", null);
			while (cursor.moveToNext()) {
				items.add(cursor.getString(cursor.getColumnIndex("tname")));
			}
			// The cursor is closed before the names are handed on, so no cursor stays open while
			// the UI task runs.
			IoUtils.close(cursor);
			// The list goes to the UI thread because the task fills views from it.
			runOnSafeUiThread(new FormatListTask(this, items, 0));
		}

		toast(R.string.cwdcshdzdcsb);
		FileActivityBase.checkPoint(getApp(), "point_174");
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
	}

	@Override
	public void onClick(View v)
	{
		if (v == okButton)
		{
			// Nothing has been picked yet, so there is no format to update.
			if (selectedFormat == null) return;

			String audioSamplerateStr = sampleRateEdit.getText().toString().trim();
			// Either of two fixed labels, compared after trimming and ignoring case, is replaced
			// by the sentinel 0 or -1 before parsing; any other text is parsed as given.
			if (getString(R.string.ysdx).equalsIgnoreCase(audioSamplerateStr)) {
				audioSamplerateStr = "0";
			} else if (getString(R.string.zdjs).equalsIgnoreCase(audioSamplerateStr)) {
				audioSamplerateStr =  "-1";
			}

			String audioBitrateStr = bitrateEdit.getText().toString().trim();
			if (getString(R.string.ysdx).equalsIgnoreCase(audioBitrateStr)) {
				audioBitrateStr = "0";
			} else if (getString(R.string.zdjs).equalsIgnoreCase(audioBitrateStr)) {
				audioBitrateStr = "-1";
			}

			// A parse failure toasts and returns before any setter runs, so selectedFormat stays
			// unchanged; for example "44.1" throws NumberFormatException.
			int audioSamplerate = -1;
			try
			{
				audioSamplerate = Integer.parseInt(audioSamplerateStr);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				toast(R.string.cylcscw);
				return;
			}

			int audioBitrate = -1;
			try
			{
				audioBitrate = Integer.parseInt(audioBitrateStr);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				toast(R.string.mlcscw);
				return;
			}

			// Radio buttons map to channel counts: 5.1 gives 6, 7.1 gives 8, and no checked button
			// (id -1) falls back to 1.
			int checkedRadioButtonId = channelGroup.getCheckedRadioButtonId();
			int channelCount;
			if (checkedRadioButtonId == R.id.rb_stereo)
				channelCount = 2;
			else if (checkedRadioButtonId == R.id.rb_mono)
				channelCount = 1;
			else if (checkedRadioButtonId == R.id.rb_4)
				channelCount = 4;
			else if (checkedRadioButtonId == R.id.rb_5_1)
				channelCount = 6;
			else if (checkedRadioButtonId == R.id.rb_7_1)
				channelCount = 8;
			else
				channelCount = 1;

			final String newExtension = currentName;

			selectedFormat.setExtension(newExtension);
			selectedFormat.setAudioSamplerate(audioSamplerate);
			selectedFormat.setAudioBitrate(audioBitrate);
			selectedFormat.setAudioChannels(channelCount);

			// The progress dialog is shown on the manager's activity before the save runs on
			// TaskExecutor, which keeps database work off the UI thread.
			formatManager.activity.showProgressDialog();
			TaskExecutor.execute(new FormatSaveTask(formatManager, selectedFormat, 0));

			FileActivityBase.checkPoint(getApp(), "point_175");
		}
		else if (v == chooseSampleRateButton)
		{
			AEApp app = getApp();
			// The same config key is read twice, as integers and as display strings; the dialog
			// rows are the strings, and the integer list with tag 0 goes to PresetPickListener,
			// while the bitrate branch passes tag 1.
			List<Integer> asamplerates = JSON.parseArray(app.config.getString("asamplerates"), Integer.class);
			List<String> asamples = app.parseIntList("asamplerates");
			String[] items = asamples.toArray(new String[asamplerates.size()]);

			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setItems(items, new PresetPickListener(this, asamplerates, 0))
					.setNegativeButton(R.string.qx, null)
					.create()
					.show();
		}
		else if (v == chooseBitrateButton)
		{
			AEApp app = getApp();
			List<Integer> abitrates  = JSON.parseArray(app.config.getString("abitrates"), Integer.class);
			List<String> abitratelist = app.parseIntList("abitrates");
			String[] items = abitratelist.toArray(new String[abitrates.size()]);

			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setItems(items, new PresetPickListener(this, abitrates, 1))
					.setNegativeButton(R.string.qx, null)
					.create()
					.show();
		}
		else if (v == newTemplateButton)
		{
			// Every t_format row named currentName is read, but only the first row's audio codec
			// is kept.
			String[] args = {currentName};
			BaseDao formatDao = formatManager.formatDao;
			ArrayList<Format> found = new ArrayList<Format>();
			Cursor cursor = ((SQLiteDatabase) formatDao.database).rawQuery("select * from t_format where name = ?", args);
			while (cursor.moveToNext()) {
				found.add(FormatDao.fromCursor(cursor));
			}
			IoUtils.close(cursor);

			String oldFormat = null;
			if (found.size() > 0) {
				oldFormat = found.get(0).getAudioCodec();
			}
			// With no matching row or an empty codec, a toast is shown and no template is created.
			if (StringUtils.isEmpty(oldFormat))
			{
				toast(R.string.mybmq);
				return;
			}

			final String newExtension = currentName;
			final Format newFormat = new Format();
			newFormat.setExtension(newExtension);
			newFormat.setAudioCodec(oldFormat);
			// New templates start at 44100, 256, mono and non-preset, taking name and extension
			// from currentName until the user enters a name.
			newFormat.setAudioSamplerate(44100);
			newFormat.setAudioBitrate(256);
			newFormat.setName(newExtension);
			newFormat.setPreset(false);
			newFormat.setAudioChannels(1);

			// The input dialog opens with empty text, and FormatNameCallback receives the prepared
			// format.
			ExportDialogs.showInputDialog(this, getString(R.string.pzmc), "", new FormatNameCallback(2, this, newFormat));
		}
		else if (v == deleteConfigText && selectedFormat!=null)
		{
			// Deleting needs both the delete view and a selected format; the confirm button passes
			// to DialogCallback.
			alert(R.string.ts, R.string.qdscdqmbm, R.string.qd, new DialogCallback(10, this), R.string.qx);
		}
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (parent == presetSpinner)
		{
			// position indexes formats directly, so a position beyond its size would throw.
			Format current = formats.get(position);
			selectedFormat = current;

			// Items are matched by the format's extension in the format column and by type "3".
			String[] args = {current.getExtension(), "3"};
			BaseDao formatItemDao = formatManager.formatItemDao;
			List<FormatItem> items = new ArrayList<FormatItem>();
			Cursor cursor = ((SQLiteDatabase) formatItemDao.database)
					.rawQuery("select * from t_format_item where format = ? and type = ? ", args);
			while (cursor.moveToNext()) {
				FormatItem item = new FormatItem();
				item.setId(BaseDao.getInt(cursor, "id"));
				item.setName(BaseDao.getString(cursor, "name"));
				item.setFormat(BaseDao.getString(cursor, "format"));
				item.setType(BaseDao.getInt(cursor, "type"));
				items.add(item);
			}
			IoUtils.close(cursor);
			// The selected format is passed to the UI thread in a UiTask.
			runOnSafeUiThread(new UiTask(6, this, current));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// The banner is shown again on each resume.
		showBanner(adContainer);
	}
}
