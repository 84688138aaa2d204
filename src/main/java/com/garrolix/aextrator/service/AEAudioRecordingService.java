/*
 * Records from the microphone into a temporary AAC/MPEG-4 file and turns finished recordings into
 * exported files, driven by the integer "RCD_CMD" start extra. Command 1 starts a recording and
 * command 3 stops and saves it; command 4 hands a TaskRunnable to TaskExecutor. While recording,
 * the service runs in the foreground with its own notification, and a Timer fires
 * RecordingTimerTask every second. saveRecording copies the temp file to an export file, logs it
 * in t_record, can save it to the album and deducts score for non-VIP users. Outcomes are
 * broadcast as "ABARSA" (started), "ABARFA" (start failed) and "ABARST" (saved).
 */
package com.garrolix.aextrator.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioRecordingActivity;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import unnamed.ActivityAction;
import unnamed.ApiHelper;
import unnamed.AudioKitStorage;
import unnamed.ChannelHelper;
import unnamed.DeviceUtils;
import unnamed.ExceptionHandlerHolder;
import unnamed.ExportTask;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.LoginManager;
import unnamed.NotificationBuilder;
import unnamed.RecordingTimerTask;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable;

public class AEAudioRecordingService extends Service implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    public static final ExceptionHandlerHolder logger = new ExceptionHandlerHolder();

    public NotificationBuilder notificationBuilder = null;
    public MediaRecorder recorder = null;
    public Integer activeRecordingId = null;
    public Timer timer = null;

    /**
     * Runs only when the temp recording file exists. The temp file is deleted only after a
     * successful copy, so after a failed copy it stays in place and a later call can retry.
     */
    public final void saveRecording() {
        File recordingTempFile = AudioKitStorage.getRecordingTempFile(this);
        if (recordingTempFile.exists()) {
            SQLiteDatabase db = ((AEApp) getApplication()).database;
            // The export name comes from the R.string.sylz text: for example "My Rec" becomes
            // "My_Rec", then "my_rec", and the file is named "my_rec.m4a".
            String baseName = getString(R.string.sylz).replace(" ", "_");
            baseName = baseName.toLowerCase();
            baseName = baseName.trim();
            File recordingFile = AudioKitStorage.buildExportFile((AEApp) getApplication(), baseName + ".m4a", null, null);

            boolean copied = FileUtils.copyFile(recordingTempFile, recordingFile);
            if (copied) {
                // The row stores the export path, the type value 22 and the current time in
                // milliseconds.
                db.execSQL("insert into t_record(target_file,type,created) values (?,?,?)", new Object[]{
                        recordingFile.getAbsolutePath(),
                        22,
                        System.currentTimeMillis()
                });
                // The auto-save preference counts as on when it has never been set.
                if (ActivityAction.getInstance((AEApp) getApplication()).getBoolean("PREF_KEY_AUTO_SAVE_TO_ALBUM",
                        true)) {
                    DeviceUtils.saveToAlbum((AEApp) getApplication(), recordingFile);
                }
                recordingTempFile.delete();
                FileActivityBase.checkPoint((AEApp) getApplication(), "point_261");
                // "ABARST" is broadcast only after a successful save.
                Intent intent2 = new Intent("ABARST");
                ExportTask.getInstance((AEApp) getApplication()).sendBroadcast(intent2);

                // Score is deducted only for non-VIP users, and a null or non-positive configured
                // value deducts nothing.
                if (!LoginManager.isVip((AEApp) getApplication())) {
                    Integer score = ((AEApp) getApplication()).config.getInteger("audio_recording_score");
                    if (score != null && score > 0) {
                        LoginManager.getInstance().deductScore((AEApp) getApplication(), score, getString(R.string.sylz), null);
                    }
                }
            } else {
                // A failed copy removes any partial export file and keeps the temp file.
                if (FileUtils.exists(recordingFile)) {
                    recordingFile.delete();
                }
                FileActivityBase.checkPoint((AEApp) getApplication(), "point_262");
            }
        }
    }

    public final void showNotification() {
        NotificationManager notificationManager = (NotificationManager) ((AEApp) getApplication()).getSystemService(NOTIFICATION_SERVICE);
        // On API 26 and later the recording channel is deleted and created again on every call,
        // because a channel keeps its settings once it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = ChannelHelper.findRecordingChannel(notificationManager);
            if (channel != null) {
                notificationManager.deleteNotificationChannel(channel.getId());
            }

            channel = ChannelHelper.createRecordingChannel();
            ChannelHelper.configureBadge(channel);
            ChannelHelper.configureVisibility(channel);
            ChannelHelper.configureVibration(channel);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent2 = new Intent((AEApp) getApplication(), AEAudioRecordingActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags;
        // FLAG_IMMUTABLE is used from API 31 on, where a PendingIntent must declare its
        // mutability; earlier versions get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = 0;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity((AEApp) getApplication(), 0, intent2, flags);

        notificationBuilder = new NotificationBuilder((AEApp) getApplication(),
                "Audio Recording");
        notificationBuilder.notification.icon = R.drawable.ic_stat_name;
        notificationBuilder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(getString(R.string.htzzzm));
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.setContentTitle(getString(R.string.zzly));
        notificationBuilder.setContentText("00:00:00");
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.setAutoCancel(false);

        Notification notification = notificationBuilder.build();
        // From API 30 the foreground start goes through ApiHelper; below that it uses notification
        // id 65534.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApiHelper.startMicrophoneForeground(this, notification);
        } else {
            startForeground(65534, notification);
        }
    }

    /**
     * Each step checks for null, so with no recorder or timer the call only clears lastErrorCode
     * and leaves the foreground. Passing true skips saveRecording and leaves any temp file on
     * disk.
     */
    public final void stopRecording(boolean cancel) {
        if (recorder != null) {
            try {
                // stop() can throw, for example when nothing was captured; release still runs in
                // finally, so the recorder is freed either way.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
            }

            recorder = null;
        }
        if (timer != null) timer.cancel();
        timer = null;

        if (!cancel) {
            saveRecording();
        }
        ((AEApp) getApplication()).lastErrorCode = null;
        stopForeground(true);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra gives 0, which matches no command, so the call only returns.
        int RCD_CMD = intent.getIntExtra("RCD_CMD", 0x00);

        if (RCD_CMD == 0x01) {
            // Command 1 first ends and saves any recording in progress, so no earlier recorder is
            // left running.
            stopRecording(false);

            Integer errcode = 0;
            File file = AudioKitStorage.getRecordingTempFile(this);
            // If a temp file survived that save, for example after a failed copy, one more save is
            // tried before the new recording reuses the path.
            if (file.exists()) {
                saveRecording();
            }

            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, all before prepare.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setOnErrorListener(this);
            recorder.setOnInfoListener(this);

            try {
                recorder.prepare();
                recorder.start();
                // errcode is always 0 here; stopRecording later resets lastErrorCode to null.
                activeRecordingId = errcode;
                ((AEApp) getApplication()).lastErrorCode = errcode;

                showNotification();

                Intent intent2 = new Intent("ABARSA");
                ExportTask.getInstance((AEApp) getApplication()).sendBroadcast(intent2);

                timer = new Timer();
                // The first tick comes one second after start, then one every second until
                // stopRecording cancels the timer.
                timer.schedule(new RecordingTimerTask(this), 1000, 1000);
                FileActivityBase.checkPoint((AEApp) getApplication(), "point_260");
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Passing true releases the recorder and leaves the foreground without saving the
                // failed attempt.
                stopRecording(true);

                FileActivityBase.checkPoint((AEApp) getApplication(), "point_262");
                Intent intent2 = new Intent("ABARFA");
                ExportTask.getInstance((AEApp) getApplication()).sendBroadcast(intent2);
            }
        } else if (RCD_CMD == 0x03) {
            stopRecording(false);
        } else if (RCD_CMD == 0x04) {
            TaskExecutor.execute(new TaskRunnable(1, this));
        }

        return START_NOT_STICKY;
    }

    /**
     * Both listeners are empty, so recorder error and info events are ignored.
     */
    @Override
    public final void onError(MediaRecorder mr, int what, int extra) {
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
    }
}
