/*
 * Works through the app's in-memory task list on the IntentService worker thread, converting each
 * pending task with NativeMediaExecutor and publishing the result. It sets the app's pendingCount
 * to 1, enters the foreground with a progress notification, then keeps taking the first task with
 * status 1 until none is left. A task with a videoSource gets a video step before the audio step,
 * and both steps report through callbacks that share two counters. Successful output is copied to
 * targetFile, logged in t_record, can be saved to the album and is charged for non-VIP users. A
 * completion notification follows, and pendingCount returns to 0.
 */
package com.garrolix.aextrator.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AETasksActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityAction;
import unnamed.ChannelFactory;
import unnamed.ChannelHelper;
import unnamed.ChannelSupport;
import unnamed.DeviceUtils;
import unnamed.FileActivityBase;
import unnamed.FileUtils;
import unnamed.ForegroundHelper;
import unnamed.LoginManager;
import unnamed.NativeMediaExecutor;
import unnamed.NotificationBuilder;
import unnamed.ProgressCallback;
import unnamed.RankedItem;
import unnamed.SdkHelper;
import unnamed.StringUtils;

public class ProccessService extends IntentService {

    public ProccessService() {
        super("ProccessService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        ((AEApp) getApplication()).pendingCount = 1;

        String channelId = ProccessService.class.getName();
        getPackageManager();
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) ((AEApp) getApplication()).getSystemService(
                        Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            ChannelSupport.prepare();
            NotificationChannel channel = ChannelFactory.createChannel(channelId);
            ChannelHelper.configureSound(channel);
            ChannelHelper.configureVibration(channel);
            ChannelHelper.configureLights(channel);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent2 = new Intent((AEApp) getApplication(), AETasksActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            flags = 0;
        } else {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent =
                PendingIntent.getActivity((AEApp) getApplication(), 0, intent2, flags);
        NotificationBuilder notificationBuilder = new NotificationBuilder((AEApp) getApplication(), channelId);
        notificationBuilder.notification.icon = R.drawable.ic_stat_name;
        notificationBuilder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(getString(R.string.htzzzm));
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.setContentTitle(getString(R.string.zzclrw));
        notificationBuilder.setContentText(getString(R.string.htzzzm));
        notificationBuilder.contentIntent = pendingIntent;
        notificationBuilder.setAutoCancel(false);
        Notification notification = notificationBuilder.build();
        // From API 29 the foreground start goes through ForegroundHelper; below that it uses id
        // 65535, the same id the completion notification uses later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundHelper.startDataSyncForeground(this, notification);
        } else {
            startForeground(65535, notification);
        }

        // task status: 1 pending, 2 processing, 3 done, 4 failed, 5 cancelled
        while (true) {
            // The list is read again on every pass, so tasks added during a run are processed too;
            // the loop ends only when no task has status 1.
            ArrayList<RankedItem> tasks = ((AEApp) getApplication()).getTasks();
            RankedItem task = null;
            for (int i = 0; i < tasks.size(); i++) {
                RankedItem candidate = tasks.get(i);
                if (candidate.status == 1) {
                    task = candidate;
                    break;
                }
            }
            if (task == null)
                break;

            if (task.status == 1) {
                boolean success = true;
                try {
                    // Moving the task to 2 at once keeps the search above from picking it again.
                    task.status = 2;
                    AtomicInteger pendingCount = new AtomicInteger(0);
                    // progressBase ends as 1 for audio-only tasks and as 2 when videoSource is
                    // non-empty; pendingCount is raised to 1 after the video step. Both counters
                    // go to the progress callbacks.
                    AtomicInteger progressBase = new AtomicInteger(1);

                    if (StringUtils.isNotEmpty(task.videoSource)) {
                        progressBase.incrementAndGet();
                    }

                    // The audio step runs only when the video step, if there was one, succeeded,
                    // because success && short-circuits; an exception from either step marks the
                    // task unsuccessful.
                    if (StringUtils.isNotEmpty(task.videoSource)) {
                        // 视频到音频
                        success = NativeMediaExecutor.executeSafely(task.videoSource,
                                new ProgressCallback(task, pendingCount, progressBase, 6, false));
                        pendingCount.incrementAndGet();
                    }

                    // 音频到音频
                    success = success && NativeMediaExecutor.executeChecked(task.audioSource,
                            new SdkHelper(6, task, pendingCount, progressBase), true,
                            true);

                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }

                // task.url names the file that is copied to targetFile. When task.selected is set,
                // a ".m4a" file beside it is renamed onto that path, so "/x/song.m4r" takes the
                // content of "/x/song.m4a".
                File source = new File(task.url);
                if (task.selected) {
                    File m4aFile = new File(source.getAbsolutePath().replace(".m4r", ".m4a"));
                    if (m4aFile.exists()) m4aFile.renameTo(source);
                }

                // Output is published only when both steps succeeded, the task has not reached
                // status 5 and the file exists; every other case goes to the failure branch.
                if (success && task.status != 5 && source.exists()) {
                    File target = task.targetFile;

                    boolean copyok = FileUtils.copyFile(source, target);

                    // A failed copy removes any partial target, marks the task failed and deletes
                    // the source; continue then skips the rest of this task.
                    if (!copyok) {
                        if (FileUtils.exists(target)) {
                            target.delete();
                        }
                        task.status = 4;
                        source.delete();
                        continue;
                    }

                    task.status = 3;
                    task.createdTime = System.currentTimeMillis();
                    task.handle = null;
                    // 插入本地库
                    AEApp app2 = ((AEApp) getApplication());
                    // The row keeps the target path, the task's type and the completion time set
                    // just above.
                    app2.database.execSQL("insert into t_record(target_file,type,created) values (?,?,?)",
                            new Object[]{
                                    task.targetFile.getAbsolutePath(),
                                    task.type,
                                    task.createdTime
                            });

                    // Non-VIP users are charged the configured "extract_score" only when it is a
                    // positive number.
                    if (!LoginManager.isVip((AEApp) getApplication())) {
                        Integer score = ((AEApp) getApplication()).config.getInteger("extract_score");
                        if (score != null && score > 0) {
                            LoginManager.getInstance().deductScore((AEApp) getApplication(), score,
                                    getString(R.string.yptq), null);
                        }
                    }
                    // The preference counts as on when it is unset.
                    if (ActivityAction.getInstance((AEApp) getApplication()).getBoolean(
                            "PREF_KEY_AUTO_SAVE_TO_ALBUM", true)) {
                        DeviceUtils.saveToAlbum((AEApp) getApplication(), target);
                    }
                } else {
                    // On failure any target file is removed. A cancelled task keeps status 5 and
                    // only logs point_106; every other task becomes status 4.
                    if (task.targetFile != null && FileUtils.exists(task.targetFile)) {
                        task.targetFile.delete();
                    }
                    if (task.status != 5) {
                        task.status = 4;
                    } else {
                        FileActivityBase.checkPoint((AEApp) getApplication(), "point_106");
                    }
                }

                // The source file is removed at the end of each task that reaches this point,
                // whether the task succeeded or failed.
                if (FileUtils.exists(source)) {
                    source.delete();
                }
            }
        }

        String title = getString(R.string.zmjs);
        String content = getString(R.string.djckzmjg);

        // The progress notification is removed before the completion notice is posted under the
        // same id 65535 and channel.
        stopForeground(true);

        Intent resultIntent = new Intent((AEApp) getApplication(), AETasksActivity.class);

        int immutable_flag;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            immutable_flag = 0;
        } else {
            immutable_flag = PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity((AEApp) getApplication(), 0, resultIntent,
                        immutable_flag);
        NotificationBuilder resultNotificationBuilder = new NotificationBuilder((AEApp) getApplication(), channelId);
        resultNotificationBuilder.notification.icon = R.drawable.ic_stat_name;
        resultNotificationBuilder.notification.tickerText = NotificationBuilder.limitCharSequenceLength(title);
        resultNotificationBuilder.notification.when = System.currentTimeMillis();
        resultNotificationBuilder.setContentTitle(title);
        resultNotificationBuilder.setContentText(content);
        // Auto-cancel dismisses the notice once it is tapped; tapping it opens AETasksActivity.
        resultNotificationBuilder.setAutoCancel(true);
        resultNotificationBuilder.contentIntent = resultPendingIntent;
        NotificationManager nf = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nf.notify(65535, resultNotificationBuilder.build());

        ((AEApp) getApplication()).pendingCount = 0;
    }
}
