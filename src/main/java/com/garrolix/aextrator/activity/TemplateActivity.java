/*
 * Lets the user pick an audio template, choose a stored format under it, edit sample rate, bitrate
 * and channel count, and then start a conversion, create a new format for the template or delete
 * the current one. On creation it reads the distinct template names straight from the t_format
 * table and posts them to the UI. A click on a template row (itemClickListener) sets
 * selectedTemplate and limits the channel choices, and a spinner selection sets selectedFormat
 * from the formats list. OK needs selectedFormat: it writes the edited values into that object and
 * hands it to a ConvertTask on the shared executor.
 */
package com.garrolix.aextrator.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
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
import com.garrolix.aextrator.App;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.entity.FormatItem;

import d.b.c.j;

import core.modules.extractor.dao.FormatDao;
import core.modules.extractor.presenter.TemplatePresenter;
import core.modules.extractor.presenter.impl.ConvertTask;
import core.modules.extractor.presenter.impl.TemplatePresenterImpl;
import core.modules.extractor.ui.BaseActivity;
import core.modules.extractor.ui.BitrateClickListener;
import core.modules.extractor.ui.DeleteConfirmListener;
import core.modules.extractor.ui.FormatItemsRunnable;
import core.modules.extractor.ui.NewTemplateCallback;
import core.modules.extractor.ui.SampleRateClickListener;
import core.modules.extractor.ui.ShowInterstitialRunnable;
import core.modules.extractor.ui.ShowTemplatesRunnable;
import core.modules.extractor.view.FormatView;
import core.modules.libs.android.base.db.FormatRepository;
import core.modules.libs.android.base.dialog.DialogHelper;
import core.modules.libs.android.base.log.Logger;
import core.modules.libs.android.extra.common.util.CursorUtils;
import core.modules.libs.android.extra.stats.Analytics;
import core.modules.libs.lang.util.StringUtils;
import core.modules.libs.lang.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity implements View.OnClickListener, FormatView, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
    static {
        boolean enabled = Logger.defaultEnabled;
        new Logger(TemplateActivity.class.getSimpleName()).enabled = enabled;
    }

    /**
     * View references are all resolved in onActivityCreated; they stay null until then, so no
     * handler may run before it.
     */
    public Spinner presetSpinner = null;
    public EditText sampleRateEdit = null;
    public EditText bitrateEdit = null;
    public TextView extTextView = null;
    public TextView deleteConfigView = null;
    public Button okButton = null;
    public ViewGroup adLayout = null;

    // for template
    public ViewGroup formatsLayout = null;
    public RadioGroup channelsGroup = null;
    public RadioButton monoRadio = null;
    public RadioButton stereoRadio = null;
    public RadioButton quadRadio = null;
    public RadioButton surround51Radio = null;
    public RadioButton surround71Radio = null;
    public HorizontalScrollView channelScroll = null;
    public View newTemplateButton = null;
    public View chooseSampleRateButton = null;
    public View chooseBitrateButton = null;

    // 音频格式
    public List<Format> formats = new ArrayList<>();

    // 业务类
    public TemplatePresenter presenter = null;

    /**
     * Set only by a click on a template row and used as both extension and name of new or
     * converted formats.
     */
    public String selectedTemplate = null;
    /**
     * Null until a spinner row is chosen, and cleared again whenever another template row is
     * clicked, so OK and delete do nothing in between.
     */
    public Format selectedFormat = null;

    /**
     * Kept only on the delayed-ad path so onDestroy can cancel it; it stays null on the Google
     * channel path.
     */
    private Runnable interstitialRunnable = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Holds the screen on for as long as this window is visible.
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_template);

        initToolbar();

        setTitle(R.string.gsmb);

        presetSpinner = (Spinner) getView(R.id.sp_preset);
        sampleRateEdit = (EditText) getView(R.id.et_asamplerate);
        bitrateEdit = (EditText) getView(R.id.et_bitrate);
        okButton = (Button) getView(R.id.btn_ok);
        extTextView = (TextView) getView(R.id.tv_ext);
        deleteConfigView = (TextView) getView(R.id.tv_delete_config);

        // for template
        formatsLayout = (ViewGroup) getView(R.id.ll_formats);
        channelsGroup = (RadioGroup) getView(R.id.rg_channels);
        monoRadio = (RadioButton) getView(R.id.rb_mono);
        stereoRadio = (RadioButton) getView(R.id.rb_stereo);
        quadRadio = (RadioButton) getView(R.id.rb_4);
        surround51Radio = (RadioButton) getView(R.id.rb_5_1);
        surround71Radio = (RadioButton) getView(R.id.rb_7_1);
        channelScroll = (HorizontalScrollView) getView(R.id.hs_channel);

        newTemplateButton = getView(R.id.btn_new_template);
        chooseSampleRateButton = getView(R.id.btn_choose_asamplerate);
        chooseBitrateButton = getView(R.id.btn_choose_birate);

        adLayout = (ViewGroup) getView(R.id.layout_ad);

        // for event
        presetSpinner.setOnItemSelectedListener(this);
        deleteConfigView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        newTemplateButton.setOnClickListener(this);
        chooseSampleRateButton.setOnClickListener(this);
        chooseBitrateButton.setOnClickListener(this);
        channelsGroup.setOnCheckedChangeListener(this);

        // The presenter is given this activity as its view, so the cast of presenterImpl.view back
        // to TemplateActivity below depends on that.
        TemplatePresenterImpl presenterImpl = new TemplatePresenterImpl(getApp(), this);
        presenter = presenterImpl;

        // load the distinct template names
        FormatView templateView = presenterImpl.view;
        FormatDao formatDao = presenterImpl.formatDao;
        List<String> templates = new ArrayList<>();
        // Reads template names in insertion (id) order, each name once, from the presenter's
        // database handle, here on the calling thread.
        Cursor cursor = formatDao.db.rawQuery("select distinct(name) as tname from t_format order by id asc", null);
        while (cursor.moveToNext()) {
            // The "tname" alias from the query is what identifies the column; renaming it in the
            // SQL without changing this lookup breaks the read.
            templates.add(cursor.getString(cursor.getColumnIndex("tname")));
        }
        CursorUtils.closeQuietly(cursor);
        TemplateActivity activity = (TemplateActivity) templateView;
        // The list is handed to ShowTemplatesRunnable through runOnSafeUiThread rather than
        // touching views here.
        activity.runOnSafeUiThread(new ShowTemplatesRunnable(activity, templates));

        toast(R.string.cwdcshdzdcsb);

        // 采集数据
        Analytics.getInstance().trackEvent(getApp(), "point_174");

        // Google channel shows the interstitial at once; others wait 30,000 ms (1000 * 30), and
        // that runnable is remembered for cancellation.
        if (this.isGoogleChannel()) {
            showInterstitial();
        } else {
            interstitialRunnable = new ShowInterstitialRunnable(this);
            adLayout.postDelayed(interstitialRunnable, 1000 * 30);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Without a chosen format the OK click is ignored silently.
            if (selectedFormat != null) {
                // Each field goes through normalizeValue first, so the two special labels become
                // "0" and "-1" before parsing; any other non-numeric text fails parseInt.
                String sSampleRate = normalizeValue(sampleRateEdit.getText().toString().trim());
                String sBitrate = normalizeValue(bitrateEdit.getText().toString().trim());
                int sampleRate = 0;
                int bitrate = 0;
                try {
                    sampleRate = Integer.parseInt(sSampleRate);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.cylcscw);
                    // Returning here means a bad sample rate shows its own message and nothing
                    // else happens: no ad, no change to selectedFormat, no task.
                    return;
                }
                try {
                    bitrate = Integer.parseInt(sBitrate);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.mlcscw);
                    return;
                }

                showInterstitial();

                // Maps the checked button to a channel count: mono 1, stereo 2, quad 4, 5.1 gives
                // 6, 7.1 gives 8; with nothing checked (getCheckedRadioButtonId returns -1) the
                // count stays 1.
                int channels = 1;
                int checkedRadioButtonId = channelsGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.rb_mono) {
                    channels = 1;
                } else if (checkedRadioButtonId == R.id.rb_stereo) {
                    channels = 2;
                } else if (checkedRadioButtonId == R.id.rb_4) {
                    channels = 4;
                } else if (checkedRadioButtonId == R.id.rb_5_1) {
                    channels = 6;
                } else if (checkedRadioButtonId == R.id.rb_7_1) {
                    channels = 8;
                }

                // The chosen format object is changed in place, so these edited values remain on
                // the entry in formats after the conversion starts.
                String extension = selectedTemplate;
                selectedFormat.setExtension(extension);
                selectedFormat.setAudioSamplerate(sampleRate);
                selectedFormat.setAudioBitrate(bitrate);
                selectedFormat.setAudioChannels(channels);

                TemplatePresenterImpl presenterImpl = (TemplatePresenterImpl) presenter;
                // The progress dialog is shown before submitting, so ConvertTask runs off the UI
                // thread while the dialog is up.
                presenterImpl.view.showProgressDialog();
                TaskExecutor.executor.submit(new ConvertTask(presenterImpl, selectedFormat));
                Analytics.getInstance().trackEvent(getApp(), "point_175");
            }
        } else if (v == chooseSampleRateButton) {
            App app = getApp();
            // The value list is parsed from the "asamplerates" config entry as JSON integers, and
            // the labels come from the same key; the array is sized by the value count.
            List<Integer> audioSampls = JSON.parseArray(app.config.getString("asamplerates"), Integer.class);
            List<String> sSampleRates = app.getConfigLabels("asamplerates", Integer.class);
            CharSequence[] items = sSampleRates.toArray(new String[audioSampls.size()]);

            j.a builder = new j.a(this);
            // SampleRateClickListener is given the parsed integer list alongside the labels shown.
            builder.c(items, new SampleRateClickListener(this, audioSampls));
            builder.d(R.string.qx, null);
            builder.a().show();

        } else if (v == chooseBitrateButton) {
            App app = getApp();
            // Same flow as the sample rate chooser, using the "abitrates" config key and
            // BitrateClickListener.
            List<Integer> audioBitrates = JSON.parseArray(app.config.getString("abitrates"), Integer.class);
            List<String> sBitrates = app.getConfigLabels("abitrates", Integer.class);
            CharSequence[] items = sBitrates.toArray(new String[audioBitrates.size()]);

            j.a builder = new j.a(this);
            builder.c(items, new BitrateClickListener(this, audioBitrates));
            builder.d(R.string.qx, null);
            builder.a().show();

        } else if (v == newTemplateButton) {
            String templateName = selectedTemplate;

            // the codec of a new template is taken from the first format with this name
            FormatDao formatDao = ((TemplatePresenterImpl) presenter).formatDao;
            List<Format> templateFormats = new ArrayList<>();
            // Loads every stored format with the selected template name; only the first row's
            // audio codec is used.
            Cursor cursor = formatDao.db.rawQuery("select * from t_format where name = ?", new String[]{templateName});
            while (cursor.moveToNext()) {
                templateFormats.add(formatDao.toFormat(cursor));
            }
            CursorUtils.closeQuietly(cursor);
            String audioCodec = null;
            if (templateFormats.size() > 0) {
                audioCodec = templateFormats.get(0).getAudioCodec();
            }

            // A template with no rows, or whose first row has an empty codec, cannot seed a new
            // format, so the user gets a message and nothing is created.
            if (StringUtils.isEmpty(audioCodec)) {
                toast(R.string.mybmq);
                return;
            }

            Format format = new Format();
            format.setExtension(templateName);
            format.setAudioCodec(audioCodec);
            // A new format starts from fixed defaults: 44100 sample rate, 256 bitrate, one
            // channel, not a preset; the user's own name comes from the input dialog.
            format.setAudioSamplerate(44100);
            format.setAudioBitrate(256);
            format.setName(templateName);
            format.setPreset(false);
            format.setAudioChannels(1);


            NewTemplateCallback cbk = new NewTemplateCallback(this, format);
            // The input dialog opens with empty text, and NewTemplateCallback receives the
            // prepared format to finish the creation.
            DialogHelper.showInputDialog(this, getString(R.string.pzmc), "", cbk);

        } else if (v == deleteConfigView) {
            // Deleting needs a chosen format; otherwise the click does nothing.
            if (selectedFormat == null) {
                return;
            }

            // Deletion only happens through DeleteConfirmListener after the user confirms the
            // alert.
            alert(R.string.ts, R.string.qdscdqmbm, R.string.qd, new DeleteConfirmListener(this), R.string.qx);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
        if (av == presetSpinner) {
            selectedFormat = formats.get(pos);
            String templateName = selectedFormat.getExtension();

            FormatRepository formatItemDao = ((TemplatePresenterImpl) presenter).formatItemDao;
            List<FormatItem> items = new ArrayList<>();
            // Looks up rows of type "3" in t_format_item whose format column equals the selected
            // format's extension.
            Cursor cursor = formatItemDao.db.rawQuery("select * from t_format_item where format = ? and type = ? ",
                    new String[]{templateName, "3"});
            while (cursor.moveToNext()) {
                FormatItem item = new FormatItem();
                item.setId(formatItemDao.getInt(cursor, "id"));
                item.setName(formatItemDao.getString(cursor, "name"));
                item.setFormat(formatItemDao.getString(cursor, "format"));
                item.setType(formatItemDao.getInt(cursor, "type"));
                items.add(item);
            }
            CursorUtils.closeQuietly(cursor);

            // FormatItemsRunnable receives selectedFormat and is run through runOnSafeUiThread.
            runOnSafeUiThread(new FormatItemsRunnable(this, selectedFormat));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> av) {
    }

    @Override
    public void onDestroy() {
        // Cancels the 30-second delayed ad if it was scheduled, so it cannot fire after the
        // activity is gone.
        if (interstitialRunnable != null) {
            adLayout.removeCallbacks(interstitialRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is requested again on every resume, not only on first start.
        showBanner(adLayout);

    }

    /**
     * Handles a click on a template row inside formatsLayout; each row's tag must be a String
     * holding the template name.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            for (int i = 0; i < formatsLayout.getChildCount(); i++) {
                View itemView = formatsLayout.getChildAt(i);
                View itemSelectedView = itemView.findViewById(R.id.iv_selected);
                // Shows the selection mark only on the clicked row and hides it on all others.
                itemSelectedView.setVisibility(itemView == view ? View.VISIBLE : View.GONE);

                if (itemView == view) {
                    selectedTemplate = (String) view.getTag();
                    // Clearing the format forces a new spinner choice before OK or delete will act
                    // on the new template.
                    selectedFormat = null;

                    ((TemplatePresenterImpl) presenter).loadItems(selectedTemplate);

                    String selectedTemplateLowerCase = selectedTemplate.toLowerCase();
                    // Every channel button is first reset to enabled, unchecked and visible, so no
                    // channel carries over from the previous template.
                    for (int j = 0; j < channelsGroup.getChildCount(); j++) {
                        RadioButton childAt = (RadioButton) channelsGroup.getChildAt(j);
                        childAt.setEnabled(true);
                        childAt.setChecked(false);
                        childAt.setVisibility(View.VISIBLE);
                    }
                    monoRadio.setVisibility(View.VISIBLE);
                    stereoRadio.setVisibility(View.GONE);
                    quadRadio.setVisibility(View.GONE);
                    surround51Radio.setVisibility(View.GONE);
                    surround71Radio.setVisibility(View.GONE);

                    // amr and mmf only support mono
                    if (!selectedTemplateLowerCase.endsWith("amr") && !selectedTemplateLowerCase.endsWith("mmf")) {
                        stereoRadio.setVisibility(View.VISIBLE);
                        if (selectedTemplateLowerCase.endsWith("flac") || selectedTemplateLowerCase.endsWith("wav") || selectedTemplateLowerCase.endsWith("wv")) {
                            quadRadio.setVisibility(View.VISIBLE);
                            surround51Radio.setVisibility(View.VISIBLE);
                            surround71Radio.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    /**
     * Eight fully opaque ARGB colours (alpha 0xFF).
     */
    public static final int[] COLORS = {0xFF1ABC9C, 0xFF2ECC71,
            0xFF3498DB, 0xFF9B59B6, 0xFF34495E, 0xFFF1C40F, 0xFFE67E22,
            0xFFE74C3C};

    /**
     * Converts the two special labels to numbers, compared ignoring case: text equal to
     * R.string.ysdx becomes "0", text equal to R.string.zdjs becomes "-1", and any other input is
     * returned unchanged.
     */
    public final String normalizeValue(String input) {
        String strOff = getString(R.string.ysdx);
        String strAuto = getString(R.string.zdjs);

        if (strOff.equalsIgnoreCase(input)) {
            input = "0";
        } else if (strAuto.equalsIgnoreCase(input)) {
            input = "-1";
        }

        return input;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
