/*
 * Shows the waveform of the audio file named by the "KSFP" intent extra, plays it with an
 * XgmPlayer, and lets the user change its tempo with a seek bar. The activity is the listener of
 * the player and the callback passed to an AudioCutPresenter. onExtractResult stores the duration
 * and loads the wave view. onPcmData draws the samples and then opens and starts the player.
 * onProgress moves the cursor and updates the current time. The tempo field is shared by the
 * seek-bar callbacks, updateOffsetView and the script sent to the player when a drag ends, and the
 * lifecycle callbacks pause, resume and stop the player.
 */
package com.garrolix.aextrator.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.entity.Format;
import com.garrolix.aextrator.widgets.WaveView;
import com.garrolix.media.XgmPlayer;
import com.garrolix.media.fpl;

import shared.kit.common.core.util.StringUtils;
import shared.kit.common.core.util.TaskExecutor;
import shared.kit.common.platform.base.util.Logger;
import shared.kit.extractor.ScriptStore;
import shared.kit.extractor.activity.BaseActivity;
import shared.kit.extractor.presenter.AudioPresenter;
import shared.kit.extractor.presenter.impl.AudioCutPresenter;
import shared.kit.extractor.view.PlayerCallback;
import shared.kit.media.MediaInfo;

import java.util.List;

public class VocalActivity extends BaseActivity implements PlayerCallback, SeekBar.OnSeekBarChangeListener, XgmPlayer.Listener {

    static {
        // The logger's enabled flag follows the global debug flag; the instance itself is not
        // kept.
        new Logger(VocalActivity.class.getSimpleName()).enabled = Logger.debugEnabled;
    }

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public WaveView waveView = null;
    public TextView currentTimeView = null;
    public TextView allTimeView = null;
    public TextView offsetView = null;
    public TextView extractVocalView = null;
    public AppCompatSeekBar offsetSeekBar = null;
    public View okButton = null;

    public AudioPresenter extractTask = null;

    /**
     * Holds the media duration in milliseconds once onExtractResult accepts the file; it is
     * divided by 1000 wherever it is shown or passed to the wave view.
     */
    public double offset = 0;
    public String sourcePath = null;
    public XgmPlayer player = null;
    /**
     * Playback tempo factor, 1 at start; the seek bar maps progress p to (100 - p) / 100, so p = 0
     * gives 1 and p = 30 gives 0.7.
     */
    public double tempo = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vocal);
        initToolbar();
        setTitle(R.string.xcrs);

        this.sourcePath = getIntent().getStringExtra("KSFP");
        // Nothing else can work without a source path, so the activity shows a toast and finishes
        // before any view or player is set up.
        if (StringUtils.hasEmpty(this.sourcePath)) {
            toast(R.string.lib_common_cscw);
            finish();
            return;
        }

        adContainer = (ViewGroup) getView(R.id.ll_ad);
        areaAdContainer = (ViewGroup) getView(R.id.ll_area_ad);
        waveView = (WaveView) getView(R.id.av_wave);

        offsetSeekBar = (AppCompatSeekBar) getView(R.id.sb_offset);

        currentTimeView = (TextView) getView(R.id.tv_current_time);
        allTimeView = (TextView) getView(R.id.tv_all_time);
        offsetView = (TextView) getView(R.id.tv_offset);
        extractVocalView = (TextView) getView(R.id.tv_extract_vocal);
        okButton = getView(R.id.btn_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocalActivity.this.finish();
            }
        });

        extractVocalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the configured "extract_vocal_qq" value to the clipboard as plain text
                // and does nothing when it is empty; the view is hidden in that case by the
                // visibility set further down.
                String url = getApp().config.getString("extract_vocal_qq");
                if (!StringUtils.isEmpty(url)) {
                    ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("qq", url);
                    c.setPrimaryClip(mClipData);
                }

            }
        });

        player = new XgmPlayer(getApp());
        // Registering as listener routes onPcmData, onProgress and the other player callbacks to
        // this activity.
        player.listener = this;

        extractTask = new AudioCutPresenter(getApp(), this);

        // Posted so the wave view gets an empty placeholder audio on the UI thread once it is
        // attached; onExtractResult later replaces it with the real path and duration.
        waveView.post(new Runnable() {
            @Override
            public void run() {
                waveView.setAudio("", 0, 99999, 1);
            }
        });
        waveView.setOnCursorChangeCallback(new WaveView.OnCursorChangeCallback() {
            @Override
            public void onCursorChange(float startRate, float endRate, float focusRate, float allTime, float totalTime) {
                currentTimeView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both values arrive in seconds and are truncated to whole seconds, so
                        // 125.7 shows as "02:05"; minutes are not wrapped into hours, so 3725
                        // shows as "62:05".
                        long seconds = (long) allTime;
                        currentTimeView.setText(StringUtils.format("%02d:%02d", seconds / 60, seconds % 60));
                        seconds = (long) totalTime;
                        allTimeView.setText(StringUtils.format("%02d:%02d", seconds / 60, seconds % 60));
                    }
                });
            }
        });

        // On the Google channel an interstitial is shown; otherwise the banner loads into both ad
        // containers after 30 seconds.
        if (isGoogleChannel()) {
            showInterstitial();
        } else {
            adContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAD(adContainer, areaAdContainer, R.string.ad_banner_1);
                }
            }, 30000);
        }

        offsetSeekBar.setOnSeekBarChangeListener(this);

        String value = getApp().config.getString("extract_vocal_qq");
        extractVocalView.setVisibility(StringUtils.isEmpty(value) ? View.GONE : View.VISIBLE);

        updateOffsetView();
    }

    @Override
    public void onDestroy() {
        // The stop runs on a pool thread rather than the UI thread and may finish after
        // super.onDestroy has returned.
        TaskExecutor.POOL.submit(new Runnable() {
            @Override
            public void run() {
                player.stop();
            }
        });

        super.onDestroy();
    }

    @Override
    public void onExtractResult(MediaInfo info) {
        // A missing result, or one without streams, gets the open-error alert; a first stream
        // whose type is not 2 gets a different alert. Both alerts finish the activity when
        // confirmed.
        if (info != null && info.streams.size() > 0) {
            int type = info.streams.get(0).type;
            if (type == 2) {
                offset = info.duration;
                allTimeView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a duration of 125000 gives 125 seconds, shown as "02:05".
                        long seconds = (long) (offset / 1000);
                        allTimeView.setText(StringUtils.format("%02d:%02d", seconds / 60, seconds % 60));
                    }
                });

                waveView.post(new Runnable() {
                    @Override
                    public void run() {
                        waveView.setAudio(sourcePath, 0, 999999, offset / 1000);
                    }
                });
            } else {
                alert(R.string.ts, R.string.cgnzszzcssdxc, R.string.qd, new Runnable() {
                    @Override
                    public void run() {
                        VocalActivity.this.finish();
                    }
                });
            }
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new Runnable() {
                @Override
                public void run() {
                    VocalActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onFormatsLoaded(List<Format> formats) {

    }

    @Override
    public void onPause() {
        // Copied to a local so the null check and the call use the same reference.
        XgmPlayer player = this.player;
        if (player != null) {
            player.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        XgmPlayer player = this.player;
        if (player != null) {
            player.resume();
        }

        // Each resume schedules another banner load two seconds later, into the main ad container
        // only.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAD(adContainer, null, R.string.ad_banner_1);
            }
        }, 2000);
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
    public void onProgress(double playingMillSec, double cursorPosition) {
        // The cursor is set directly on the calling thread, while the time text is posted to the
        // UI thread.
        waveView.setCursor((float) cursorPosition);
        currentTimeView.post(new Runnable() {
            @Override
            public void run() {
                long seconds = (long) (playingMillSec / 1000);
                currentTimeView.setText(StringUtils.format("%02d:%02d", seconds / 60, seconds % 60));
            }
        });
    }

    public final void updateOffsetView() {
        // Inverse of the mapping in onProgressChanged: tempo 0.7 gives progress 30, so the bar and
        // tempo stay in step. The label shows that progress as a percentage of the bar's maximum
        // using integer division; with a maximum of 200, progress 30 shows "15%".
        int speedPercent = (int) Math.round(-tempo * 100 + 100);
        offsetSeekBar.setProgress(speedPercent);
        int progress = speedPercent * 100 / offsetSeekBar.getMax();
        offsetView.setText(StringUtils.format("%d%%", progress));
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change tempo. The setProgress call in updateOffsetView also fires this
        // callback with fromUser false, and returning here keeps that change from being fed back.
        if (!fromUser) {
            return;
        }

        tempo = -(progress - 100.0) / 100;
        updateOffsetView();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public static final String VOCAL_SCRIPT = ScriptStore.getValue("vocal_script_2");
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updateOffsetView();
        // The tempo is inserted into the "vocal_script_1" template and sent to the player only
        // when the drag ends, so intermediate positions are never applied.
        String script = StringUtils.format(ScriptStore.getValue("vocal_script_1"), tempo);
        player.applyScript(script);
        fpl.szt(player.nativeHandle, false);
    }

    @Override
    public void onPcmData(float[] pcmData) {
        // Drawing and dismissing the loading dialog are posted to the UI thread; a null array
        // skips the drawing but still dismisses the dialog.
        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                if (pcmData != null) {
                    waveView.setPcmData(1, pcmData, null, 0);
                }
            }
        });
        runOnSafeUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
            }
        });

        // The player is opened only after the samples have arrived; if the source path cannot be
        // opened, an error alert is shown that finishes the activity.
        if (player.open(sourcePath)) {
            fpl.lc(player.nativeHandle, -1);
            fpl.pl(player.nativeHandle);
        } else {
            alert(R.string.lib_common_wc, R.string.dkwjcw, R.string.qd, new Runnable() {
                @Override
                public void run() {
                    VocalActivity.this.finish();
                }
            });
        }
    }

}
