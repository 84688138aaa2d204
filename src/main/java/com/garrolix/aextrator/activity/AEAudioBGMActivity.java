package com.garrolix.aextrator.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.common.widgets.IconTextView;
import com.garrolix.libs.android.plugins.activity.AdMediaPlayerActivity;
import com.garrolix.media.activity.XgmPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ActionTask;
import unnamed.AlertCallback;
import unnamed.AlertDialogBuilder;
import unnamed.AudioKitStorage;
import unnamed.BgmClickListener;
import unnamed.BgmRunnable;
import unnamed.ExportDialogs;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.FormatUtils;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.ParcelWriter;
import unnamed.PlayerCallbackHelper;
import unnamed.StringUtils;
import unnamed.TaggedHolder;
import unnamed.TaskExecutor;
import unnamed.Track;
import unnamed.VolumeSeekBarListener;

/**
 * Screen for combining a main audio track with a background track, each with its own delay and
 * volume.
 */
public class AEAudioBGMActivity extends FileActivityBase implements AlertCallback
{
	public static final int defaultFlags = 0;
	
	public ViewGroup adContainer = null;
	public IconTextView srcAudioView = null;
	public ViewGroup srcDelayBtn = null;
	public TextView srcDelayText = null;
	public ViewGroup srcVolBtn = null;
	public TextView srcVolText = null;
	public ViewGroup srcPlayBtn = null;
	public IconTextView bgmAudioView = null;
	public ViewGroup bgmDelayBtn = null;
	public TextView bgmDelayText = null;
	public ViewGroup bgmVolBtn = null;
	public TextView bgmVolText = null;
	public ViewGroup bgmPlayBtn = null;
	public View nextButton = null;
	public Button previewButton = null;
	public PlayerCallbackHelper audioHelper = null;

	public boolean pickingMainAudio = false;
	public Track mainAudio = null;
	public Track bgmAudio = null;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		// 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen stays on while this
		// screen is shown.
		getWindow().setFlags(128, 128);
		setContentView(R.layout.ae_activity_audio_bgm);
        initToolbar();

        setTitle(R.string.jbjy);
		this.adContainer = getView(R.id.ll_ad);
		this.srcAudioView = getView(R.id.itv_src_audio);
		this.srcDelayBtn = getView(R.id.ll_btn_src_delay);
		this.srcDelayText = getView(R.id.tv_src_delay);
		this.srcVolBtn = getView(R.id.ll_btn_src_vol);
		this.srcVolText = getView(R.id.tv_src_vol);
		this.srcPlayBtn = getView(R.id.ll_btn_src_play);
		this.bgmAudioView = getView(R.id.itv_bgm_audio);
		this.bgmDelayBtn = getView(R.id.ll_btn_bgm_delay);
		this.bgmDelayText = getView(R.id.tv_bgm_delay);
		this.bgmVolBtn = getView(R.id.ll_btn_bgm_vol);
		this.bgmVolText = getView(R.id.tv_bgm_vol);
		this.bgmPlayBtn = getView(R.id.ll_btn_bgm_play);
		this.nextButton = getView(R.id.btn_next);
		this.previewButton = getView(R.id.btn_preview);
		this.toolbar.setElevation(0.0f);
		// The int passed to BgmClickListener picks the action for each view; bgmPlayBtn uses 0,
		// and 1 is not used here.
		this.nextButton.setOnClickListener(new BgmClickListener(this, 2));
		this.previewButton.setOnClickListener(new BgmClickListener(this, 3));
		this.audioHelper = new PlayerCallbackHelper(getApp(), this);
		this.srcAudioView.setOnClickListener(new BgmClickListener(this, 4));
		this.srcDelayBtn.setOnClickListener(new BgmClickListener(this, 5));
		this.srcVolBtn.setOnClickListener(new BgmClickListener(this, 6));
		this.srcPlayBtn.setOnClickListener(new BgmClickListener(this, 7));
		this.bgmAudioView.setOnClickListener(new BgmClickListener(this, 8));
		this.bgmDelayBtn.setOnClickListener(new BgmClickListener(this, 9));
		this.bgmVolBtn.setOnClickListener(new BgmClickListener(this, 10));
		this.bgmPlayBtn.setOnClickListener(new BgmClickListener(this, 0));
		
		// Labels are filled before any extras are loaded, so empty slots show "(0.0s)" and 100
		// volume.
		refreshLabels();

		// pickingMainAudio is set before each call to mark which slot the picked path targets.
		// With both extras given, two load tasks start and the flag ends false.
		String str = getIntent().getStringExtra("MAIN_AUDIO");
        if (StringUtils.isNotEmpty(str)) {
            pickingMainAudio = true;
            onFilePickResult(true, new String[]{str});
        }
		String str2 = getIntent().getStringExtra("BGM_AUDIO");
        if (StringUtils.isNotEmpty(str2)) {
            pickingMainAudio = false;
            onFilePickResult(true, new String[]{str2});
        }
	}

	@Override
	public final void onDialogRequested(MediaProbeResult result)
	{
	}


public final void showDelayDialog(Track track)
{
    if (track == null) {
        toastError(R.string.qxxzygypwj);
        return;
    }
	// Locale.ENGLISH keeps '.' as the decimal separator on every device locale; a delay of 2 shows
	// as "2.0".
	String delayText = String.format(Locale.ENGLISH, "%.1f", track.delay);
	String title = getString(R.string.qsrycms);

	ExportDialogs.showInputDialog(this, title, delayText, new TaggedHolder(1, this, track));
}

public final void showVolumeDialog(Track track)
{
    if (track == null) {
        toastError(R.string.qxxzygypwj);
        return;
    }
	View view = getLayoutInflater().inflate(R.layout.ae_dialog_voulme, null);
	AppCompatSeekBar seekBar = (AppCompatSeekBar) view.findViewById(R.id.acsb_volume);
	TextView textView = (TextView) view.findViewById(R.id.tv_volume);
	// Volume is stored as a fraction: 0.8 gives progress 80 and "80%". The value is rounded to the
	// nearest step, so 0.29 shows 29.
	seekBar.setProgress((int) Math.round(track.volume * 100.0d));
	String str = (int) Math.round(track.volume * 100.0d) + "%";
	textView.setText(str);
	seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, track, textView));
	AlertDialogBuilder builder = new AlertDialogBuilder(this);
	builder.setView(view);
	builder.setTitle(R.string.yl2);
	builder.setPositiveButton(R.string.qd, (DialogInterface.OnClickListener) null);
	builder.create().show();
}

public final void mixAudio()
{
    // Both tracks must have a non-empty path that still exists on disk; the first missing one is
    // highlighted.
    if (mainAudio == null || StringUtils.isEmpty(mainAudio.path) || FileUtils.isMissing(mainAudio.path)) {
        toastError(R.string.qxzzyp);
		ParcelWriter.highlightView(this.srcAudioView);
        return;
    } else if (bgmAudio == null || StringUtils.isEmpty(bgmAudio.path) || FileUtils.isMissing(bgmAudio.path)) {
        toastError(R.string.qxzbjyp);
		ParcelWriter.highlightView(this.bgmAudioView);
        return;
    }
	 // 判断是否登录
    if (app.isNotLoggedIn()) {
		LoginManager.getInstance().getClass();
		LoginManager.openLoginActivity(this);
        return;
    }

    List list = Arrays.asList(this.mainAudio, this.bgmAudio);
	if (list.size() <= 1) {
		toastError(R.string.zsxylgyp);
		return;
	}

    // The VIP check runs before the score check, so a user without VIP access never reaches the
    // score alert.
    if (!hasFeatureAuth("audio_bgm_vip")) {
        alertNeedVip();
        return;
    }

    if (scoreNotEnough("audio_bgm_score")) {
		if (app.isNotLoggedIn()) {
			alertNeedLogin();
		} else {
			alertNeedScore("audio_bgm_score");
		}
        return;
    }

    // The progress dialog is shown before the background task starts. The same ActionTask class
    // takes 2 when loading a picked file and 3 here.
    showProgressDialog();
    TaskExecutor.execute(new ActionTask(this, list, 3));
}

@Override
public final void onItemsReceived(ArrayList items)
	{
	}

	public final void playAudio(Track track)
	{
        if (track == null || StringUtils.isEmpty(track.path) || FileUtils.isMissing(track.path)) {
            toastError(R.string.qxxzygypwj);
            return;
        }

		// When the bundled player is disabled, the generic media player is used instead.
		if(!AudioKitStorage.isXgmPlayerEnabled(getApp())) {
			AdMediaPlayerActivity.startPlayer(this, null, track.path);
			return;
		}
		File playFile = new File(track.path);
		XgmPlayerActivity.startPlayFileNoUiThread(this, track.path, playFile.getName());
	}
	
	public final void refreshLabels()
	{
        // The add icon is shown while a slot has no file, and the attach icon once a path is set.
        this.srcAudioView.setText((this.mainAudio == null || !StringUtils.isNotEmpty(this.mainAudio.path)) ? R.string.ion_ios_add : R.string.ion_ios_attach);
        this.bgmAudioView.setText((this.bgmAudio == null || !StringUtils.isNotEmpty(this.bgmAudio.path)) ? R.string.ion_ios_add : R.string.ion_ios_attach);
		
        double seconds = mainAudio == null ? 0.0d : mainAudio.delay;
		String str = String.format(Locale.ENGLISH, "(%.1fs)", seconds);
		this.srcDelayText.setText(getString(R.string.yc) + str);
		int i = this.mainAudio == null ? 100 : (int) Math.round(this.mainAudio.volume * 100.0d);
		String str3 = FormatUtils.wrap(i, "(", "%)");
		this.srcVolText.setText(getString(R.string.yl2) + str3);

		double seconds2 = bgmAudio == null ? 0 : bgmAudio.delay;
        String str5 = String.format(Locale.ENGLISH, "(%.1fs)", seconds2);
		this.bgmDelayText.setText(getString(R.string.yc) + str5);
		int j = this.bgmAudio == null ? 100 : (int) Math.round(this.bgmAudio.volume * 100.0d);
        String str7 = FormatUtils.wrap(j, "(", "%)");
		this.bgmVolText.setText(getString(R.string.yl2) + str7);
	}

	@Override
    public final void onFilePickResult(boolean isFilePick, String[] paths) {
        // Only the first path is used; a cancelled pick or an empty or null array does nothing.
        if (isFilePick  && paths != null && paths.length > 0) {
            String filePath = paths[0];
            showProgressDialog();
            TaskExecutor.execute(new ActionTask(this, filePath, 2));
        }
    }


	@Override
	public final void onOnlineMaterialFilePickResult(boolean z, String[] strArr)
	{
		// Online material picks are handled the same way as local file picks.
		onFilePickResult(z, strArr);
	}


@Override
public final void onResume()
{
	super.onResume();
	// Posted 2000 ms after every resume, on the ad container's message queue.
	adContainer.postDelayed(new BgmRunnable(this, 0), 2000);
}
}
