/*
 * Collects text, speed, volume and a voice choice for text-to-speech, filters the voice list with
 * a radio group, and shows a character count and a score cost. onActivityCreated binds the views,
 * attaches listeners, and builds the presenter and the list adapter. It then either asks for login
 * or posts device info to the ttscfg endpoint with a TtsApiCallback. filterVoices and
 * refreshLabels both read priceInfo and selectedVoice, which start null and are set outside this
 * class; until priceInfo is set, filterVoices does nothing and refreshLabels shows only the plain
 * count. playPreview and onPause share one MediaPlayer and release any previous instance before
 * replacing it or pausing.
 */
package com.garrolix.aextrator.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityHolder3;
import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.AlertCallback;
import unnamed.CheckedChangeListener;
import unnamed.ClickListener2;
import unnamed.DialogCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.FileActivityBase;
import unnamed.HttpClient2;
import unnamed.ItemSpacingDecoration;
import unnamed.ListItemBinder;
import unnamed.MediaProbeResult;
import unnamed.SeekBarListener;
import unnamed.SplashParams;
import unnamed.StringUtil;
import unnamed.TextWatcherAdapter;
import unnamed.TtsActionRunnable;
import unnamed.TtsApiCallback;
import unnamed.VoiceInfo;

public class AETTSActivity extends FileActivityBase implements AlertCallback {
    public static final int defaultIndex;

    public ViewGroup adContainer = null;
    public EditText textInput = null;
    public TextView charCountView = null;
    public TextView charScoreView = null;
    public TextView speedLabel = null;
    public AppCompatSeekBar speedSeekBar = null;
    public TextView volumeLabel = null;
    public AppCompatSeekBar volumeSeekBar = null;
    public RadioGroup voiceTypeGroup = null;
    public RecyclerView voiceList = null;
    public View okButton = null;
    public ListItemBinder voiceAdapter = null;
    public ActivityHolder3 presenter = null;
    /**
     * Stays null until set outside this class; while null, filterVoices returns at once and
     * refreshLabels skips the limit and price text.
     */
    public SplashParams priceInfo = null;
    public VoiceInfo selectedVoice = null; // 当前选中的语音

    public MediaPlayer mediaPlayer = null; // 试听

    static {
        defaultIndex = 0;
        // 确保异常处理类已初始化
        Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
    }

    @Override
    public final void onItemsReceived(ArrayList mediaInfoItems) {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on while this window is visible, so the display does not sleep during
        // editing or preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.ae_activity_tts);
        initToolbar();
        setTitle(R.string.wzzyy);
        adContainer = getView(R.id.ll_ad);

        textInput = getView(R.id.et_text);
        charCountView = getView(R.id.tv_char_count);
        charScoreView = getView(R.id.tv_char_score);
        speedLabel = getView(R.id.tv_speed);
        speedSeekBar = getView(R.id.acsb_speed);
        volumeLabel = getView(R.id.tv_volume);
        volumeSeekBar = getView(R.id.acsb_volume);
        voiceTypeGroup = getView(R.id.rg_voice_types);
        voiceList = getView(R.id.rv_voices);
        okButton = getView(R.id.btn_ok);

        textInput.addTextChangedListener(new TextWatcherAdapter(this, 0));
        speedSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        voiceTypeGroup.setOnCheckedChangeListener(new CheckedChangeListener(7, this));

        okButton.setOnClickListener(new ClickListener2(this, 0));

        // The presenter gets both the app and this activity; the config request below reads back
        // its activity and app fields, which is why activity is also assigned explicitly.
        presenter = new ActivityHolder3((AppContext) AETTSActivity.this.getApp(), this);
        presenter.activity = this;

        // 语音
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        voiceList.setLayoutManager(linearLayoutManager);
        voiceList.addItemDecoration(new ItemSpacingDecoration(this));
        // View type 1 uses the ad item layout and type 0 uses the voice item layout; the adapter's
        // items are filled later by filterVoices.
        voiceAdapter = new ListItemBinder(this, 9);
        voiceAdapter.register(1, R.layout.ae_activity_list_ad_item);
        voiceAdapter.register(0, R.layout.ae_activity_tts_voice_item);
        voiceList.setAdapter(voiceAdapter);

        // 更新配置
        ActivityHolder3 holder = presenter;
        AETTSActivity activity = (AETTSActivity) holder.activity;
        AppContext appContext = (AppContext) holder.app;
        // When login is needed, only the login alert is raised and no configuration request is
        // sent from here.
        if (appContext.needLogin()) {
            activity.alertNeedLogin();
        } else {
            String url = StringUtil.buildUrl(appContext, new StringBuilder(), "/api/audioextractor/ttscfg");
            ApiClient apiClient = new ApiClient(appContext, null, 3, false);
            HashMap params = new HashMap<>();
            params.put("deviceInfo", apiClient.getDeviceInfo());
            HashMap headers = apiClient.buildHeaders();
            activity.showProgressDialog();
            // The checkpoint is recorded and the progress dialog shown before the post is issued,
            // so both happen even if the request fails.
            FileActivityBase.checkPoint(appContext, "point_265");
            HttpClient2.post(url, headers, params, new TtsApiCallback(holder, 0));
        }

        // reset labels
        refreshLabels();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated first and the complaint item then removed unless the config flag is
        // true.
        boolean complaint_tts = app.config.getBooleanValue("complaint_tts");
        getMenuInflater().inflate(R.menu.ae_menu_tts, menu);
        if (!complaint_tts) {
            menu.removeItem(R.id.action_complaint);
        }
        return true;
    }

    /**
     * Rebuilds the voice list from priceInfo.voices using the checked radio button. Male means not
     * explicitly female, so a voice whose female field is null counts as male. Any other id,
     * including -1 when no button is checked, yields an empty list.
     */
    public final void filterVoices() {
        // 没有价格信息不影响
        if (priceInfo == null) {
            return;
        }
        int checkId = voiceTypeGroup.getCheckedRadioButtonId();
        // 过滤
        ArrayList<VoiceInfo> voices = new ArrayList<>();
        for (VoiceInfo voice : (ArrayList<VoiceInfo>) priceInfo.voices) {
            boolean check = true;
            if (checkId == R.id.rb_all) {
                // 全部显示
            } else if (checkId == R.id.rb_male) {
                check = !Boolean.TRUE.equals(voice.female);
            } else if (checkId == R.id.rb_female) {
                check = Boolean.TRUE.equals(voice.female);
            } else if (checkId == R.id.rb_child) {
                check = Boolean.TRUE.equals(voice.child);
            } else if (checkId == R.id.rb_english) {
                check = Boolean.TRUE.equals(voice.english);
            } else if (checkId == R.id.rb_local) {
                check = Boolean.TRUE.equals(voice.local);
            } else {
                check = false;
            }
            if (check) {
                voices.add(voice);
            }
        }
        // The adapter's list is replaced wholesale rather than edited in place, so a full
        // notifyDataSetChanged is needed.
        voiceAdapter.items = voices;
        voiceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDialogRequested(MediaProbeResult message) {
    }

    /**
     * Any previous player is stopped and released first; a null or missing file then leaves no
     * player at all. prepare runs synchronously, and on IOException the new player stays assigned
     * but unstarted, so onPause still releases it.
     */
    public final void playPreview(File audioFile) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;

        if (audioFile == null || !audioFile.exists()) {
            return;
        }

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String speedInfo() {
        // Progress is offset by 100, so 100 means normal speed; for example, 130 shows "(+30)" and
        // 80 shows "(-20)", the minus coming from the int itself.
        int speed = speedSeekBar.getProgress() - 100;
        String speedString = getString(R.string.yusu);
        if (speed == 0)
            speedString += "(" + getString(R.string.zhengc) + ")";
        else {
            speedString += "(";
            if (speed > 0) speedString += "+";
            speedString += speed + ")";
        }
        return speedString;
    }

    @SuppressLint("StringFormatMatches")
    public final void refreshLabels() {
        // Counts UTF-16 chars of the editable text, which are the same units compared against
        // maxCharCount.
        int countOfChar = textInput.getText().length();
        String charCountText = StringUtil.formatCount(countOfChar, "");
        int color = R.color.lib_common_text_normal;
        if (priceInfo != null) {
            // The limit is applied only when it is present and positive; with 120 chars and a
            // limit of 100 the count text gets "/100" appended and turns the danger color.
            Integer maxChars = (Integer) priceInfo.maxCharCount;
            if (maxChars != null && maxChars > 0) {
                charCountText += "/" + maxChars;
            }
            if (maxChars != null && maxChars > 0 && countOfChar > maxChars) {
                color = R.color.lib_common_danger;
            }
        }

        charCountText = getString(R.string.zfslxz, charCountText);
        // An extra tip line is appended only when the ai_tips config flag is true.
        boolean ai_tips = getApp().config.getBooleanValue("ai_tips");
        if (ai_tips) {
            charCountText += "\n" + getString(R.string.bnryaihc);
        }

        charCountView.setText(charCountText);
        charCountView.setTextColor(getResources().getColor(color));

        StringBuilder priceMsg = new StringBuilder();
        if (selectedVoice != null && priceInfo != null) {
            // A missing normal rate counts as 0, and a missing advanced rate falls back to the
            // normal rate, so advanced voices are never costed at zero unless both are absent.
            double normalPrice = priceInfo.scorePerChar != null ? (Double) priceInfo.scorePerChar : 0.0d;
            double jingPinPrice = priceInfo.scorePerCharAdvanced != null ? (Double) priceInfo.scorePerCharAdvanced : normalPrice;
            double num = 0.0d;
            if (Boolean.TRUE.equals(selectedVoice.advanced)) {
                num = jingPinPrice * countOfChar;
            } else {
                num = normalPrice * countOfChar;
            }
            // Any fraction is rounded up; for example, 101 chars at 0.5 gives 50.5, shown as 51.
            int count = (int) Math.ceil(num);
            priceMsg.append(getString(R.string.hfdsgjf, count));
            priceMsg.append("\n");
            // Each per-char rate is listed only when the server supplied it, independently of the
            // fallback used for the total.
            if (priceInfo.scorePerChar != null) {
                priceMsg.append(getString(R.string.ptysjfzf, priceInfo.scorePerChar));
                priceMsg.append(" ");
            }
            if (priceInfo.scorePerCharAdvanced != null) {
                priceMsg.append(getString(R.string.jpysjfzf, priceInfo.scorePerCharAdvanced));
            }
        }
        charScoreView.setText(priceMsg);

        String speedInfo = speedInfo();
        speedLabel.setText(speedInfo);

        String volumnInfo = volumnInfo();
        volumeLabel.setText(volumnInfo);
    }

    private String volumnInfo() {
        // Same scheme as speedInfo: progress 100 is normal, and the difference from 100 is shown
        // signed.
        int volumn = volumeSeekBar.getProgress() - 100;
        String volumnInfo = getString(R.string.yl2);
        if (volumn == 0)
            volumnInfo += "(" + getString(R.string.zhengc) + ")";
        else {
            volumnInfo += "(";
            if (volumn > 0) volumnInfo += "+";
            volumnInfo += volumn + ")";
        }
        return volumnInfo;
    }

    @Override
    public final void onPause() {
        // The player is released before super.onPause so that preview audio does not keep playing
        // after the screen leaves the foreground.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted on adContainer two seconds after every resume, not only the first.
        adContainer.postDelayed(new TtsActionRunnable(this, 0), 2 * 1000L);

        // 需要登录
        if (app.needLogin()) {
            alert(R.string.lib_common_ts, R.string.lib_plugins_qxdlzh,
                    R.string.lib_plugins_qdl,
                    new DialogCallback(8, this));
        }
    }

}
