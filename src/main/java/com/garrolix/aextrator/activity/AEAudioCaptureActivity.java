/*
 * Starts and stops device audio capture. The record button's state follows the app's
 * lastErrorCode, and an optional ad button and score cost line are shown. startRecording checks
 * login and the RECORD_AUDIO permission. If a recording is already running, it sends command 3 to
 * AEAudioRecordingService. Otherwise it checks for a restricted device and calls requestCapture.
 * requestCapture checks the floating-window permission, VIP and score, then asks the system for
 * screen-capture consent. An accepted result goes to a capture service chosen by SDK level, and
 * the task moves to the background.
 */
package com.garrolix.aextrator.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fuyou.aextrator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrolix.aextrator.service.AEAudioCaptureService;
import com.garrolix.aextrator.service.AEAudioCaptureService30;
import com.garrolix.aextrator.service.AEAudioRecordingService;
import com.garrolix.aextrator.service.AudioCaptureBaseService;

import java.util.ArrayList;

import unnamed.AdInfo;
import unnamed.ServiceLauncher;
import unnamed.CancelClickListener;
import unnamed.AudioPlayerCallback;
import unnamed.ExceptionHandlerHolder;
import unnamed.IoUtils;
import unnamed.MediaProbeResult;
import unnamed.DismissClickListener;
import unnamed.DeviceUtils;
import unnamed.FileActivityBase;
import com.garrolix.libs.android.plugins.activity.ButtonClickListener;
import unnamed.DialogClickListener;
import unnamed.ResumeRunnable;
import unnamed.LoginManager;

public class AEAudioCaptureActivity extends FileActivityBase implements AudioPlayerCallback, ServiceConnection {

    public AEAudioCaptureActivity() {
    }

    public static final ExceptionHandlerHolder lock = new ExceptionHandlerHolder();

    // requestCode
    private final int REQUEST_MEDIA_PROJECTION = 1;

    public ViewGroup adContainer = null;
    public FloatingActionButton recordButton = null;
    public TextView costText = null;
    public View recordsButton = null;
    public Button adItemButton = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // 128 is the keep-screen-on window flag.
        getWindow().setFlags(128, 128);

        setContentView(R.layout.ae_activity_audio_capture);

        this.initToolbar();

        setTitle(R.string.ypnr);

        adContainer = getView(R.id.ll_ad);

        recordButton = getView(R.id.btn_recording);
        costText = getView(R.id.tv_cost_score);
        recordsButton = getView(R.id.btn_records);
        adItemButton = getView(R.id.btn_ad_item);

        // The cost line stays hidden unless the score condition further down holds.
        costText.setVisibility(View.GONE);

        recordButton.setOnClickListener(new ButtonClickListener(this, 0));
        recordsButton.setOnClickListener(new ButtonClickListener(this, 1));

        // The ad button is only shown when accounts are enabled and the config holds an
        // "audio_capture_ad" object.
        JSONObject appAd = getApp().config.getJSONObject("audio_capture_ad");
        if (getApp().accountEnabled && appAd != null) {
            AdInfo adInfo = new AdInfo(appAd);
            adItemButton.setText(adInfo.title);
            adItemButton.setVisibility(View.VISIBLE);
            adItemButton.setOnClickListener(new DismissClickListener(1, this, adInfo));
        }

        // A non-null lastErrorCode (the running recording's seconds) means a recording is running.
        // The button then shows the done icon in the accent colour.
        Integer recordTime = getApp().lastErrorCode;
        int recordIconId = recordTime == null ? R.mipmap.ae_icon_record : R.mipmap.ae_icon_done;
        recordButton.setImageResource(recordIconId);

        int recordColorId = recordTime == null ? R.color.colorPrimary : R.color.colorAccent;
        int recordColor = getResources().getColor(recordColorId);
        recordButton.setSupportBackgroundTintList(ColorStateList.valueOf(recordColor));
        // The button is re-enabled here because startRecording disables it when it sends the
        // running recording a command.
        recordButton.setEnabled(true);

        Integer score = getApp().config.getInteger("audio_capture_score");
        // Only non-VIP users with accounts enabled and a positive configured score see the cost. A
        // score of 5, for example, is filled into the text as "5".
        if (!isVip() && getApp().accountEnabled && score != null && score > 0) {
            costText.setVisibility(View.VISIBLE);
            String tpl = getString(R.string.mclzxhdsjf, score.toString());
            costText.setText(tpl);
        }

        getApp();
        // Below Android 10 (API 29) an info dialog mentioning "10.0" is shown, but setup is not
        // stopped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String title = getString(R.string.lib_plugins_wxts);
            String message = getString(R.string.cgnzzcazdsbbys, "10.0");
            alert(title, message, getString(R.string.lib_plugins_hd), new DialogClickListener(this, 0));
        }
    }

    @Override
    public final void onItemsReceived(ArrayList playlist) {

    }

    @Override
    public final void onDialogRequested(MediaProbeResult audioInfo) {

    }

    /**
     * Each check that fails shows its dialog and returns, so requestCapture is only reached when
     * the user is logged in, holds the permission, has no running recording and is on a device
     * that is not restricted.
     */
    public static void startRecording(AEAudioCaptureActivity activity) {
        if (activity.app.needLogin()) {
            LoginManager.openLoginActivity(activity);
            return;
        }
        // A non-zero result means the permission is not granted, since the platform's granted
        // value is 0.
        if (ServiceLauncher.checkPermission(activity, Manifest.permission.RECORD_AUDIO) != 0) {
            int title = R.string.lib_plugins_wxts;
            int message = R.string.qqlyqxts;
            int posButton = R.string.qsqqx;
            int negButton = R.string.lib_common_qx;
            activity.alert(title, message, posButton, new DialogClickListener(activity, 1), negButton, new CancelClickListener(2));
            return;
        }
        // A running recording greys out and disables the button and sends RCD_CMD 3 to the
        // recording service instead of starting a new capture.
        if (activity.getApp().lastErrorCode != null) {
            activity.recordButton.setEnabled(false);
            int color = activity.getResources().getColor(R.color.lib_common_text_hint);
            activity.recordButton.setSupportBackgroundTintList(ColorStateList.valueOf(color));

            ExceptionHandlerHolder logger = AEAudioRecordingService.logger;
            Intent intent = new Intent(activity, AEAudioRecordingService.class);
            intent.putExtra("RCD_CMD", 3);
            activity.startService(intent);
            return;
        }

        if (DeviceUtils.isRestricted(activity.app)) {
            int title1 = R.string.lib_common_ts;
            int message1 = R.string.zytypnlts;
            int posButton1 = R.string.lib_plugins_hd;
            int negButton1 = R.string.lib_common_qx;
            activity.alert(title1, message1, posButton1, new DialogClickListener(activity, 2), negButton1);
            return;
        }
        activity.requestCapture();
    }

    /**
     * Works out whether floating windows are allowed. On devices whose manufacturer name contains
     * "vivo" (in any case), it reads the iqoo secure provider, where a currentlmode of 0 means
     * allowed. If that is not allowed, it reads the vivo permission manager, where a currentmode
     * of 0 means allowed. A missing row or any exception counts as not allowed. All other devices
     * use Settings.canDrawOverlays. Then the VIP and score checks run, and last the consent
     * request.
     */
    public final void requestCapture() {
        String packageName;
        int iqooCount;
        int vivoCount;
        boolean overlayPermission;
        if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
            iqooCount = 0;
            Cursor cursor = null;
            packageName = getPackageName();
            try {
                Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
                String selection = "pkgname = ?";
                String[] selectionArgs = new String[]{packageName};
                cursor = getContentResolver().query(uri, null, selection, selectionArgs, null);
                // With no matching row moveToFirst is false, so iqooCount stays 0.
                if (cursor != null && cursor.moveToFirst()) {
                    int currentlmode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                    iqooCount = currentlmode == 0 ? 1 : 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether the query throws or not, and covers a cursor that is still null.
                IoUtils.closeQuietly(cursor);
            }
            boolean iqooAllowed = iqooCount != 0;
            if (!iqooAllowed) {
                String packageName2 = getPackageName();
                int vivoResult = 0;
                Cursor cursor2 = null;
                try {
                    try {
                        Uri uri2 = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
                        String selection2 = "pkgname = ?";
                        String[] selectionArgs2 = new String[]{packageName2};
                        cursor2 = getContentResolver().query(uri2, null, selection2, selectionArgs2, null);
                        if (cursor2 != null && cursor2.moveToFirst()) {
                            int currentlmode2 = cursor2.getInt(cursor2.getColumnIndex("currentmode"));
                            vivoCount = currentlmode2 == 0 ? 1 : 0;
                        } else {
                            vivoCount = 0;
                        }
                        vivoResult = vivoCount;
                    } finally {
                        IoUtils.closeQuietly(cursor2);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // A failed second lookup leaves vivoResult at 0, so the permission counts as
                // missing.
                boolean vivoAllowed = vivoResult != 0;
                if (!vivoAllowed) {
                    overlayPermission = false;
                } else {
                    overlayPermission = true;
                }
            } else {
                overlayPermission = true;
            }
        } else {
            overlayPermission = Settings.canDrawOverlays(this);
        }

        // Without the permission, an alert explains the reason, and its positive button uses
        // DialogClickListener mode 3.
        if (!overlayPermission) {
            String title = getString(R.string.lib_common_sqts);
            String tpl = getString(R.string.lib_common_wlsmyywmxysmqx, getString(R.string.lzsbsdyp), getString(R.string.xfcqx));
            String posButtonStr = getString(R.string.lib_common_qsq);
            String negButtonStr = getString(R.string.lib_common_qx);
            alert(title, tpl, posButtonStr, new DialogClickListener(this, 3), negButtonStr);
            return;
        }

        if (!hasFeatureAuth("audio_capture_vip")) {
            alertNeedVip();
            return;
        }

        if (scoreNotEnough("audio_capture_score")) {
            if (app.needLogin()) {
                alertNeedLogin();
                return;
            }
            String key = "audio_capture_score";
            alertNeedScore(key);
            return;
        }

        // The system consent screen reports back through onActivityResult with this request code.
        // A failure here is only printed, and nothing else happens.
        try {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled consent or any other request is passed on to the base class.
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK) {
            ExceptionHandlerHolder logger = AudioCaptureBaseService.logger;
            after(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void after(Intent data) {
        // Only API 30 uses AEAudioCaptureService30, and every other level uses
        // AEAudioCaptureService. Both get RESULT_OK and the consent Intent, the two values a
        // MediaProjection is created from.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            Intent intent = new Intent(this, AEAudioCaptureService30.class);
            intent.putExtra("CAPTURE_RESULT_CODE", RESULT_OK);
            intent.putExtra("CAPTURE_RESULT_DATA", data);
            ServiceLauncher.start(this, intent);
        } else {
            Intent intent = new Intent(this, AEAudioCaptureService.class);
            intent.putExtra("CAPTURE_RESULT_CODE", RESULT_OK);
            intent.putExtra("CAPTURE_RESULT_DATA", data);
            ServiceLauncher.start(this, intent);
        }

        // The whole task is sent to the background rather than finished, so the activity stays
        // alive while the service captures.
        moveTaskToBack(true);
    }

    @Override
    public final void onWaveformData(float[] data) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts a new mode-0 runnable that runs 2000 ms later on the ad container's
        // handler.
        adContainer.postDelayed(new ResumeRunnable(this, 0), 2000);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

    }
}
