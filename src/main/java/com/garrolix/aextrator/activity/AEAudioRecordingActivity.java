/*
 * Controls a recording that runs in AEAudioRecordingService. The single floating button sends
 * RCD_CMD 3 when the app-wide lastErrorCode is set and RCD_CMD 1 otherwise. updateRecordButton and
 * updateTimeText read that same shared value to choose icons, colours and the clock text.
 * updateTimeText schedules UiTaskRunnable code 2 one second after each call. A DispatchReceiver is
 * registered in the shared ExportTask tables for four actions between onStart and onStop, and
 * onStop removes every record it added.
 */
package com.garrolix.aextrator.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fuyou.aextrator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrolix.aextrator.service.AEAudioRecordingService;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AlertDismissListener;
import unnamed.AudioPlayerCallback;
import unnamed.ClickDispatcher;
import unnamed.DialogCallback;
import unnamed.DispatchReceiver;
import unnamed.ExportTask;
import unnamed.FileActivityBase;
import unnamed.LoginManager;
import unnamed.MediaProbeResult;
import unnamed.ReceiverRecord;
import unnamed.ServiceLauncher;
import unnamed.TimeFormat;
import unnamed.UiTaskRunnable;

/**
 * 录音（ae_activity_audio_recording.xml）
 */
public class AEAudioRecordingActivity extends FileActivityBase implements AudioPlayerCallback
{
    public static final int defaultState = 0;

    public ViewGroup adContainer = null;
    public ViewGroup areaAdContainer = null;
    public TextView timeText = null;
    public FloatingActionButton recordButton = null;
    /**
     * One receiver instance per activity, so the same object is the key added in onStart and
     * removed in onStop.
     */
    public final DispatchReceiver receiver = new DispatchReceiver(defaultState, this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ae_activity_audio_recording);
        initToolbar();
        setTitle(R.string.sylz);
        adContainer = getView(R.id.ll_ad);
        areaAdContainer = getView(R.id.ll_area_ad);
        timeText = getView(R.id.tv_recording_time);
        recordButton = getView(R.id.btn_recording);
        // updateRecordButton runs at creation, so the button starts in the state matching the
        // app-wide lastErrorCode.
        recordButton.setOnClickListener(new ClickDispatcher(0, this));
        updateRecordButton();

        this.getApp();
    }

    /**
     * Static handler for the record button. Without a login it opens the login screen. When
     * checkPermission returns 0, the granted value for RECORD_AUDIO, it either finishes the
     * running recording or, after VIP and score checks, starts one. Without the permission it
     * shows an alert whose positive action is DialogCallback code 1.
     */
    public static void toggleRecording(AEAudioRecordingActivity activity)
    {
        if (activity.app.needsLogin())
        {
            LoginManager.openLoginActivity(activity);
            return;
        }

        if (ServiceLauncher.checkPermission(activity, "android.permission.RECORD_AUDIO") == 0)
        {
            // a recording is running: ask the service to finish it
            if (activity.getApp().lastErrorCode != null)
            {
                // The button stays disabled and greyed until updateRecordButton runs again, so a
                // second tap cannot send another command in the meantime.
                activity.recordButton.setEnabled(false);
                activity.recordButton.setSupportBackgroundTintList(ColorStateList.valueOf(activity.getResources()
                        .getColor(R.color.lib_common_text_hint)));
                Intent intent = new Intent(activity, AEAudioRecordingService.class);
                intent.putExtra("RCD_CMD", 3);
                activity.startService(intent);
                return;
            }

            // Rights and score are checked only on the start path; finishing skips them.
            if (!activity.hasFeatureAuth("audio_recording_vip"))
            {
                activity.alertNeedVip();
                return;
            }

            if (activity.scoreNotEnough("audio_recording_score"))
            {
                if (activity.app.needsLogin())
                    activity.alertNeedLogin();
                else
                    activity.alertNeedScore("audio_recording_score");
                return;
            }

            activity.recordButton.setEnabled(false);
            activity.recordButton.setSupportBackgroundTintList(ColorStateList.valueOf(activity.getResources()
                    .getColor(R.color.lib_common_text_hint)));
            Intent intent = new Intent(activity, AEAudioRecordingService.class);
            // Command 1 is the one sent on the start path.
            intent.putExtra("RCD_CMD", 1);
            activity.startService(intent);
            return;
        }

        activity.alert(R.string.lib_plugins_wxts, R.string.qqlyqxts, R.string.qsqqx, new DialogCallback(1, activity),
                R.string.lib_common_qx, new AlertDismissListener(7));
    }

    public void updateRecordButton()
    {
        // A null lastErrorCode (the running recording's seconds) means no recording is running:
        // the record icon in the primary colour. Otherwise the done icon in the accent colour.
        Integer duration = getApp().lastErrorCode;

        recordButton.setImageResource(duration == null ? R.mipmap.ae_icon_record : R.mipmap.ae_icon_done);
        int colorResId = duration == null ? R.color.colorPrimary : R.color.colorAccent;
        int color = getResources().getColor(colorResId);
        recordButton.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        // Re-enables the button that toggleRecording disabled.
        recordButton.setEnabled(true);

        updateTimeText();
    }

    public void updateTimeText()
    {
        // No recording shows --:--:-- in the hint colour; otherwise TimeFormat formats the
        // seconds, drawn in the accent colour.
        Integer duration = getApp().lastErrorCode;
        if (duration == null)
        {
            timeText.setText("--:--:--");
        }
        else
        {
            timeText.setText(TimeFormat.format(duration));
        }

        int colorResId = duration == null ? R.color.lib_common_text_hint : R.color.colorAccent;
        timeText.setTextColor(getResources().getColor(colorResId));
        timeText.postDelayed(new UiTaskRunnable(this, 2), 1000);
    }

    @Override
    public void onItemsReceived(ArrayList points)
    {
    }

    @Override
    public void onWaveformData(float[] samples)
    {
    }

    @Override
    public void onDialogRequested(MediaProbeResult ai)
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // UiTaskRunnable code 0 runs two seconds after each resume.
        adContainer.postDelayed(new UiTaskRunnable(this, 0), 2000);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The four actions the receiver is registered for while the screen is started.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ABARSA");
        filter.addAction("ABARTI");
        filter.addAction("ABARFA");
        filter.addAction("ABARST");

        // register the receiver under itself and under each action of the filter
        ExportTask manager = ExportTask.getInstance(this.getApp());
        // All edits to both tables happen under the lock of the receivers map, the same lock
        // onStop takes.
        synchronized ((HashMap) manager.receivers)
        {
            // One record object is shared by the receiver's list and each action's list, so
            // marking it dead is seen from both.
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList records = (ArrayList) ((HashMap) manager.receivers).get(receiver);
            if (records == null)
            {
                records = new ArrayList<>(1);
                ((HashMap) manager.receivers).put(receiver, records);
            }
            records.add(record);
            // The record is appended to each action's list, and the list is created on first use.
            for (int i = 0; i < filter.countActions(); i++)
            {
                String action = filter.getAction(i);
                ArrayList entries = (ArrayList) ((HashMap) manager.actions).get(action);
                if (entries == null)
                {
                    entries = new ArrayList<>(1);
                    ((HashMap) manager.actions).put(action, entries);
                }
                entries.add(record);
            }
        }
    }

    @Override
    public void onStop()
    {
        // unregister the receiver and drop actions that have no receivers left
        ExportTask manager = ExportTask.getInstance(this.getApp());
        synchronized ((HashMap) manager.receivers)
        {
            // Removing the key returns every record added by earlier onStart calls; null means
            // none were registered.
            ArrayList records = (ArrayList) ((HashMap) manager.receivers).remove(receiver);
            if (records != null)
            {
                // The loops run backwards so that removing by index does not shift entries not yet
                // visited.
                for (int i = records.size() - 1; i >= 0; i--)
                {
                    ReceiverRecord record = (ReceiverRecord) records.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++)
                    {
                        String action = record.filter.getAction(j);
                        ArrayList entries = (ArrayList) ((HashMap) manager.actions).get(action);
                        if (entries != null)
                        {
                            for (int k = entries.size() - 1; k >= 0; k--)
                            {
                                ReceiverRecord entry = (ReceiverRecord) entries.get(k);
                                // Compares by identity, so only this activity's receiver leaves an
                                // action list that other receivers share.
                                if (entry.receiver == receiver)
                                {
                                    entry.dead = true;
                                    entries.remove(k);
                                }
                            }
                            // An action with no records left is dropped from the table.
                            if (entries.size() <= 0)
                            {
                                ((HashMap) manager.actions).remove(action);
                            }
                        }
                    }
                }
            }
        }
        // The parent's onStop runs only after unregistering is done.
        super.onStop();
    }
}
