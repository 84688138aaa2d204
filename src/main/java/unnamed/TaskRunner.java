/*
 * Runs one of many unrelated small jobs chosen by the integer kind, casting target and argument to
 * the types that kind expects. The jobs include player timeline bookkeeping and media metrics
 * reporting, saving a cropped bitmap, copying a stream to a content URI, scanning the media store
 * into album folders, paging recording rows from the database, and classifying the network type.
 * Several branches do their work on the calling thread and then hand results to the UI through
 * runOnSafeUiThread, listeners or callbacks. Callers must pair each kind with matching objects,
 * since a mismatch fails with ClassCastException inside run().
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.documentfile.provider.DocumentFile;
import androidx.media3.ui.PlayerView;

import com.fuyou.aextrator.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEAudioTagActivty;
import com.garrolix.aextrator.activity.AERecordActivity;
import com.garrolix.libs.android.common.activity.FileLibraryActivity;
import com.garrolix.libs.android.common.imagepicker.activity.AlbumPickerActivity;
import com.garrolix.libs.android.common.imagepicker.activity.CropImageActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Tagged runnable: kind picks the switch branch in run(), and target and argument are untyped so
 * one class can carry the inputs of every job.
 */
public final class TaskRunner implements Runnable {

    /**
     * Values 0 to 28 each select their own branch; any other value, negatives included, runs the
     * default branch that fills a donation amount field.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PlayerCallbackHelper helper = (PlayerCallbackHelper)target;
                String stdout = (String)argument;
                // The native tool's text output is parsed first, then the progress dialog is
                // closed before the callback is asked to show the result dialog.
                MediaProbeResult result = NativeMediaExecutor.parseResult(stdout);
                AlertCallback dialogCallback = helper.callback;
                dialogCallback.hideProgressDialog();
                dialogCallback.onDialogRequested(result);
                break;
            }

            case 1: {
                BackDispatcher owner = (BackDispatcher)target;
                Object backCallback = argument;
                BackDispatcher._access$addObserverForBackInvoker(owner, backCallback);
                break;
            }
            case 2: {
                CropImageActivity activity = (CropImageActivity)target;
                AlphaAnimation fadeAnimation = (AlphaAnimation)argument;
                // Starts the caller-supplied fade animation on the crop screen's button panel.
                activity.buttonsPanel.startAnimation(fadeAnimation);
                break;
            }

            case 3: {
                CropImageActivity activity = (CropImageActivity)target;
                KindedWrapper cropResult = (KindedWrapper)argument;

                Bitmap result = (Bitmap)cropResult.value;
                OutputStream stream = null;
                boolean saved;
                try {
                    // If the directories cannot be created, opening the FileOutputStream below
                    // throws, and the branch ends with saved = false.
                    if (!activity.outputFile.getParentFile().exists()) {
                        activity.outputFile.getParentFile().mkdirs();
                    }
                    // createScaledBitmap can hand back the source bitmap itself when the size
                    // already matches, so the original is recycled and replaced only when a
                    // different bitmap comes back.
                    Bitmap scaled = Bitmap.createScaledBitmap(result, activity.outputWidth, activity.outputHeight, true);
                    if (result != scaled) {
                        result.recycle();
                        result = scaled;
                    }
                    stream = new FileOutputStream(activity.outputFile);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    result.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
                // The bitmap is recycled and the stream closed whether or not the save worked;
                // stream is still null when the failure came before it was opened.
                result.recycle();
                IoUtils.closeQuietly(stream);
                activity.hideProgressDialog();
                // The outcome reaches the UI thread as an ActionRunnable of kind 3 carrying saved.
                activity.runOnSafeUiThread(new ActionRunnable(3, activity, saved));
                break;
            }

            case 4: {
                ApiClient apiClient = (ApiClient)target;
                // The result goes to the listener of the client's host, which is cast to
                // ClientHost.
                ClientResult result = (ClientResult)argument;

                ((ClientHost) apiClient.host).listener.onResult(result);
                break;
            }

            case 5: {
                final PlayerEngine player = (PlayerEngine) this.target;
                final ProgressCounter result = (ProgressCounter) this.argument;
                // Subtracts the operations this update acknowledges. The snapshot below is applied
                // only when the counter reaches zero. For example, with 3 pending and total 2
                // nothing is applied, and a later update with total 1 applies its snapshot.
                player.pendingOperationAcks -= result.total;
                // The reason is stored on the player so it survives until the counter reaches
                // zero, even when the final update does not set finished.
                if (result.finished) {
                    player.pendingDiscontinuityReason = result.count;
                    player.pendingDiscontinuity = true;
                }
                if (player.pendingOperationAcks == 0) {
                    final MediaTimeline timeline = ((PlaybackSnapshot) result.tag).timeline;

                    // When the timeline goes from non-empty to empty, the masking position is
                    // reset to window index -1 at 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    // The new timeline is cast to CompositeTimeline, whose child timelines must
                    // match the holders one for one. checkState enforces equal counts before each
                    // holder receives its child.
                    if (!timeline.isEmpty()) {
                        final List children = Arrays.asList(((CompositeTimeline)timeline).timelines);
                        Checks.checkState(children.size() == player.holders.size());
                        for (int j = 0; j < children.size(); ++j) {
                            ((UidHolder) player.holders.get(j)).timeline = (MediaTimeline) children.get(j);
                        }
                    }
                    boolean positionDiscontinuity = false;
                    // -9223372036854775807, which is Long.MIN_VALUE + 1, stays as the position
                    // unless a discontinuity below computes one.
                    long discontinuityPositionMs = -9223372036854775807L;
                    int positionDiscontinuityReason = -1;
                    if (player.pendingDiscontinuity) {
                        boolean positionDiscontinuity2 = ((PlaybackSnapshot) result.tag).timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                        // No positional discontinuity is reported when both old and new timelines
                        // are empty. The same holds when the snapshot stays in the same period
                        // with startPositionUs equal to the current positionUs. Any other case
                        // reports one.
                        if (positionDiscontinuity2 || (((PlaybackSnapshot) result.tag).periodId.isSamePeriod(player.playbackInfo.periodId) && ((PlaybackSnapshot) result.tag).startPositionUs == player.playbackInfo.positionUs)) {
                            positionDiscontinuity = false;
                        }
                        else {
                            positionDiscontinuity = true;
                        }
                        if (positionDiscontinuity) {
                            // positionDiscontinuityReason is taken from player.getCurrentIndex().
                            positionDiscontinuityReason = player.getCurrentIndex();
                            if (!((PlaybackSnapshot) result.tag).timeline.isEmpty() && !((PlaybackSnapshot) result.tag).periodId.isAdPeriod()) {
                                // For a non-empty timeline outside an ad period, the period is
                                // looked up and its windowOffsetUs is added to the start position;
                                // for example, a start of 5000000 with an offset of 1000000 gives
                                // 6000000. Ad periods and empty timelines use the raw start
                                // position.
                                timeline.getPeriodByUid(((PlaybackSnapshot) result.tag).periodId.periodUid, player.period);
                                discontinuityPositionMs = ((PlaybackSnapshot) result.tag).startPositionUs + player.period.windowOffsetUs;
                            }
                            else {
                                discontinuityPositionMs = ((PlaybackSnapshot) result.tag).startPositionUs;
                            }
                        }
                    }
                    // Cleared before updatePlaybackInfo so the next batch starts with no pending
                    // discontinuity; the stored reason is passed along as it is.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackSnapshot) result.tag, 1, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionMs, positionDiscontinuityReason, false);
                }
                break;
            }
            case 6: {
                FileLibraryActivity activity = (FileLibraryActivity)target;
                HashSet list = (HashSet)argument;

                // Copies the selected files, then rescans the root so the listing shows them, and
                // only after that hides the progress dialog.
                activity.copyFiles(list);

                // 1.内容变更了
                activity.fileLoader.scanDirectory(activity.rootPath);

                // 2.隐藏进度条
                activity.hideProgressDialog();

                break;
            }
            case 7: {
                FileLibraryActivity activity = (FileLibraryActivity)target;
                LinkedHashSet list = (LinkedHashSet) argument;

                // Same steps as kind 6, for an insertion-ordered LinkedHashSet of selections.
                activity.copyFiles(list);

                // 1.内容变更了
                activity.fileLoader.scanDirectory(activity.rootPath);

                // 2.隐藏进度条
                activity.hideProgressDialog();

                break;
            }

            case 8: {
                PendingSave exportTask = (PendingSave)this.target;
                Uri dstUri = (Uri) this.argument;

                OutputStream os = null;
                // The stream is copied in 4096-byte chunks.
                byte[] buffer = new byte[4096];
                boolean success = true;
                int length = -1;
                long totalWritten = 0L;
                // Starting at 0 lets the first chunk report progress at once; after that, reports
                // come at least one second apart.
                long lastCallbackTime = 0L;

                try {
                    os = exportTask.context.getContentResolver().openOutputStream(dstUri);
                    // A null stream from openOutputStream counts as a failure without throwing.
                    if (os == null) {
                        success = false;
                    } else {
                        while ((length = exportTask.inputStream.read(buffer)) != -1) {
                            totalWritten += length;
                            os.write(buffer, 0, length);

                            if (exportTask.callback != null
                                    && System.currentTimeMillis() - lastCallbackTime > 1000) {
                                // Progress is the percentage of totalSize written so far, computed
                                // in long arithmetic before narrowing to int; for example, 1500000
                                // of 3000000 bytes gives 100 * 1500000 / 3000000 = 50.
                                int progress = Long.valueOf(100 * totalWritten / exportTask.totalSize)
                                        .intValue();
                                exportTask.callback.onProgress(progress);
                                lastCallbackTime = System.currentTimeMillis();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                } finally {
                    IoUtils.closeQuietly(os);
                }

                // The callback receives 0 and "ok" on success, or 2 and "write file error" when
                // the stream could not be opened or a write failed. reset() runs in both cases.
                SaveCallback callback = exportTask.callback;
                if (success) {
                    if (callback != null) {
                        callback.onResult(0, "ok");
                    }
                } else if (callback != null) {
                    callback.onResult(2, "write file error");
                }

                exportTask.reset();
                break;
            }
            case 9: {
                Bitmap bitmap = (Bitmap)target;
                ImageView imageView = (ImageView)argument;
                // A bitmap recycled between posting and running must not be shown, so the branch
                // returns without touching the view.
                if (bitmap.isRecycled()) {
                    break;
                }

                imageView.setImageBitmap(bitmap);

                break;
            }

            case 10: {
                JobInfoSchedulerService jobService = (JobInfoSchedulerService)target;
                JobParameters parameters = (JobParameters)argument;
                // Passing false for wantsReschedule tells the job scheduler the job is done and
                // need not be scheduled again.
                jobService.jobFinished(parameters, false);
                break;
            }

            case 11: {
                ResultProcessor executor = (ResultProcessor) target;
                ResultHolder holder = (ResultHolder) argument;

                // The holder is processed with the executor's options and 0 as the third argument,
                // and the outcome is stored in lastResult.
                executor.lastResult.set(executor.process(holder, executor.options, 0));

                break;
            }

            case 12: {
                // Kinds 12 through 16 each forward one android.media.metrics event or metrics
                // object to the target's session through the matching report method.
                Target target = (Target)this.target;
                TrackChangeEvent argument = (TrackChangeEvent)this.argument;
                target.session.reportTrackChangeEvent(argument);
                break;
            }

            case 13: {
                Target target = (Target)this.target;
                NetworkEvent argument = (NetworkEvent)this.argument;
                target.session.reportNetworkEvent(argument);
                break;
            }

            case 14: {
                Target target = (Target)this.target;
                PlaybackErrorEvent argument = (PlaybackErrorEvent)this.argument;
                target.session.reportPlaybackErrorEvent(argument);
                break;
            }

            case 15: {
                Target target = (Target)this.target;
                PlaybackMetrics argument = (PlaybackMetrics)this.argument;
                target.session.reportPlaybackMetrics(argument);
                break;
            }

            case 16: {
                Target target = (Target)this.target;
                PlaybackStateEvent argument = (PlaybackStateEvent)this.argument;
                target.session.reportPlaybackStateEvent(argument);
                break;
            }

            case 17: {
                ListenerAction updater = (ListenerAction) target;
                DrmListener argument = (DrmListener) this.argument;
                updater.accept(argument);
                break;
            }
            case 18: {
                ExecutorHolder executor = (ExecutorHolder) this.target;
                Context ctx = (Context) this.argument;
                // Registers a DispatchReceiver of kind 5, built around the executor, for
                // connectivity-change broadcasts.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ctx.registerReceiver(new DispatchReceiver(5, executor), filter);
                break;
            }

            case 19: {
                DispatchReceiver dispatch = (DispatchReceiver) this.target;
                Context ctx = (Context) this.argument;
                ExecutorHolder executor = (ExecutorHolder) dispatch.target;

                // u holds the classified network type and stays 0 when no ConnectivityManager is
                // available.
                int u = 0;
                ConnectivityManager mgr = (ConnectivityManager)ctx
                        .getSystemService("connectivity");
                if (mgr != null) {
                    try {
                        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
                        // No active network, or one that is not connected, gives 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            u = 1;
                        } else {
                            // The top-level type chooses the value: type 1 gives 2, 6 gives 5, 9
                            // gives 7 and any other type gives 8. Types 0, 4 and 5 are split
                            // further by subtype.
                            switch (networkInfo.getType()) {
                                case 1: {
                                    u = 2;
                                    break;
                                }
                                case 0:
                                case 4:
                                case 5: {
                                    // Subtypes 1 and 2 give 3, and 3 to 12, 14, 15 and 17 give 4.
                                    // 13 gives 5, 18 gives 2, and 20 gives 9 from API 29 on and 0
                                    // before. Any other subtype gives 6. For example, type 0 with
                                    // subtype 13 yields 5.
                                    switch (networkInfo.getSubtype()) {
                                        case 1:
                                        case 2: {
                                            u = 3;
                                            break;
                                        }
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17: {
                                            u = 4;
                                            break;
                                        }
                                        case 13: {
                                            u = 5;
                                            break;
                                        }
                                        case 18: {
                                            u = 2;
                                            break;
                                        }
                                        case 20: {
                                            u = Build.VERSION.SDK_INT >= 29
                                                    ? 9
                                                    : 0;
                                            break;
                                        }
                                        default: {
                                            u = 6;
                                        }
                                    }
                                    break;
                                }
                                case 6: {
                                    u = 5;
                                    break;
                                }
                                case 9: {
                                    u = 7;
                                    break;
                                }
                                default: {
                                    u = 8;
                                }
                            }
                        }
                    } catch (SecurityException e) {
                        // without the permission the network type stays unknown
                        u = 0;
                    }
                }
                // On API 31 and later a result of 5 is not stored here. A telephony callback built
                // on the executor is registered on the executor's callbackExecutor and then
                // unregistered, and 5 is stored only if that throws. Every other case stores u
                // directly.
                if (Build.VERSION.SDK_INT >= 31 && u == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService("phone");
                        NetworkTypeCallback callback  = new NetworkTypeCallback(0, executor);
                        Executor applicationExecutor  = executor.callbackExecutor;
                        telephonyManager.registerTelephonyCallback(applicationExecutor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);

                    } catch (RuntimeException e) {
                        executor.setNetworkType(5);
                    }
                } else {
                    executor.setNetworkType(u);
                }
                break;
            }

            case 20: {
                PickPresenter presenter = (PickPresenter)this.target;
                String[] fileTypes  = (String[])this.argument;

                AlbumPickerActivity target = presenter.activity;
                Context context  = presenter.context;
                ContentResolver contentResolver  = context.getContentResolver();
                Uri uri  = MediaStore.Files.getContentUri("external");

                String selection=null;
                String[] selectionArgs  = null;
                // Builds one LIKE clause per file type, matching names that end with it. For
                // example, {"MP3","wav"} gives the args "%mp3" and "%wav" and the selection
                // "_display_name like ? or _display_name like ? ", cut just before the last "or".
                // That text then goes to FormatUtils.concat with " COLLATE NOCASE". A null or
                // empty array leaves selection null.
                if (fileTypes != null && fileTypes.length > 0) {
                    selectionArgs = new String[fileTypes.length];
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < fileTypes.length; i++) {
                        selectionArgs[i] = "%" + fileTypes[i].toLowerCase();
                        buffer.append("_display_name like ? or ");
                    }
                    String select = buffer.substring(0, buffer.lastIndexOf("or"));
                    selection = FormatUtils.concat(select, " COLLATE NOCASE");
                }

                System.currentTimeMillis();
                // Sorted by date_modified descending, so within each folder the first row seen is
                // its most recently modified file.
                Cursor c = contentResolver.query(
                        uri,
                        /* projection */ null,
                        /* selection */ selection,
                        /* selectionArgs */ selectionArgs,
                        /* sortOrder */ "date_modified desc"
                );
                System.currentTimeMillis();
                Cursor cursor = c;

                HashMap<String, AlbumFolder> albumFolderHashMap   = new HashMap<String, AlbumFolder>();
                ArrayList<AlbumFolder> albumFolders  = new ArrayList<AlbumFolder>();
                // folder that collects every file
                AlbumFolder allFolder = new AlbumFolder();
                // Added first, so the all-files folder always sits at index 0 of the list handed
                // to the UI, ahead of the bucket folders in order of first appearance.
                allFolder.name = context.getString(R.string.lib_common_qb);
                albumFolders.add(allFolder);
                if (cursor != null) {
                    int idColumn = cursor.getColumnIndex("_id");
                    int mediaTypeColumn = cursor.getColumnIndex("media_type");
                    int dataColumn = cursor.getColumnIndex("_data");
                    int mimeTypeColumn = cursor.getColumnIndex("mime_type");
                    int nameColumn = cursor.getColumnIndex("_display_name");
                    int sizeColumn = cursor.getColumnIndex("_size");
                    int bucketIdColumn = cursor.getColumnIndex("bucket_id");
                    int bucketNameColumn = cursor.getColumnIndex("bucket_display_name");
                    int dateColumn = cursor.getColumnIndex("date_modified");
                    System.currentTimeMillis();
                    while (cursor.moveToNext()) {
                        Long id = cursor.getLong(idColumn);
                        String path = cursor.getString(dataColumn);
                        cursor.getString(mimeTypeColumn);
                        String displayName = cursor.getString(nameColumn);
                        long size = cursor.getLong(sizeColumn);
                        cursor.getLong(dateColumn);
                        Uri itemUri = Uri.withAppendedPath(uri, String.valueOf(id));
                        int mediaType = cursor.getInt(mediaTypeColumn);
                        Integer bucketId;
                        // getColumnIndex returns -1 for a missing bucket column, and the value
                        // then becomes null.
                        if (bucketIdColumn >= 0) {
                            bucketId = cursor.getInt(bucketIdColumn);
                        } else {
                            bucketId = null;
                        }
                        String bucketName;
                        if (bucketNameColumn >= 0) {
                            bucketName = cursor.getString(bucketNameColumn);
                        } else {
                            bucketName = null;
                        }
                        String folderKey;
                        // Folders are keyed by bucket name and id when both are known, for example
                        // "Music_42"; otherwise the key is the file path up to its last slash.
                        if (bucketName != null && bucketId != null) {
                            folderKey = bucketName + "_" + bucketId;
                        } else {
                            folderKey = path.substring(0, path.lastIndexOf("/"));
                        }
                        // The display name falls back to the parent directory's name when the
                        // bucket name is empty but a path exists.
                        String folderName = StringUtils.isEmpty(bucketName) && StringUtils.isNotEmpty(path)
                                ? new File(path).getParentFile().getName()
                                : bucketName;
                        AlbumFolder folder = albumFolderHashMap.get(folderKey);
                        if (folder == null) {
                            folder = new AlbumFolder();
                            // The first file seen in a folder becomes its cover, which under the
                            // descending sort is its newest file.
                            folder.coverUri = itemUri;
                            folder.name = folderName;
                            albumFolders.add(folder);
                            if (mediaType != 2 && mediaType != 3 && mediaType == 1) {
                                folder.coverUri = itemUri;
                            }
                            albumFolderHashMap.put(folderKey, folder);
                        }
                        MediaFile file = new MediaFile();
                        file.name = displayName;
                        file.uri = itemUri;
                        file.size = size;
                        file.type = 2;
                        // Media type 2 becomes item type 3, and 3 becomes 4. Type 1 becomes 2 with
                        // the image flag and thumbnail set, and any other type keeps the default
                        // 2. A file of type 1, 2 or 3 sets the all-files cover only while that
                        // folder is still empty, and prepareCover runs for types 2 and 3.
                        if (mediaType == 2) {
                            file.type = 3;
                            if (allFolder.items.size() == 0) {
                                file.prepareCover();
                                allFolder.coverUri = file.uri;
                            }
                        } else if (mediaType == 3) {
                            file.type = 4;
                            if (allFolder.items.size() == 0) {
                                file.prepareCover();
                                allFolder.coverUri = file.uri;
                            }
                        } else if (mediaType == 1) {
                            file.type = 2;
                            file.image = true;
                            file.thumbUri = itemUri;
                            if (allFolder.items.size() == 0) {
                                allFolder.coverUri = itemUri;
                            }
                            // Image dimensions are read from the file path for every image row.
                            ImageSize imageSize = ImageUtils.readSize(path);
                            file.width = imageSize.width;
                            file.height = imageSize.height;
                        }
                        allFolder.items.add(file);
                        folder.items.add(file);
                    }
                    cursor.close();
                }
                System.currentTimeMillis();

                // The folder list is posted to the UI thread through ListUpdateTask, and the
                // progress dialog is hidden from this thread right after.
                target.runOnSafeUiThread(new ListUpdateTask(target, albumFolders, 1));
                target.hideProgressDialog();

                break;
            }
            case 21: {
                PlayerView owner = (PlayerView)target;
                Bitmap bitmap = (Bitmap)argument;
                // The bitmap is wrapped in a BitmapDrawable using the view's resources before
                // being set as the default artwork.
                owner.setDefaultArtwork(new android.graphics.drawable.BitmapDrawable(owner.getResources(), bitmap));
                break;
            }
            case 22: {
                PlayerCore core = (PlayerCore)target;
                StateWatcher watcher = (StateWatcher)argument;
                core.dispatch(watcher);
                break;
            }
            case 23: {
                RecordListAdapter adapter = (RecordListAdapter)this.target;
                DocumentFile audioFile  = ((DocumentFile)this.argument);

                // Passes the adapter's activity, its stored audioFile and the argument file to
                // checkAndConvert; kind 25 does the same with a holder's pendingFile.
                RecordListAdapter.checkAndConvert(adapter.activity, adapter.audioFile, audioFile);
                break;
            }

            case 24: {
                MediaLoader holder = (MediaLoader)this.target;
                Integer lastId  = (Integer)this.argument;

                AERecordActivity activity = (AERecordActivity)holder.activity;
                AppContext app = (AppContext) holder.app;
                SQLiteDatabase database = ((AEApp) app).database;
                RecordDao recordDao = new RecordDao(app, database);
                ArrayList<AudioClip> records = new ArrayList<AudioClip>();

                // Pages backwards by id: at most 64 rows with id below lastId, newest first. For
                // example, lastId 200 fetches ids 199 downward until 64 rows are read or none are
                // left.
                Cursor cursor = database
                        .rawQuery(
                                "select * from t_record where id < ?  order by id desc limit ?",
                                new Object[]{lastId, 64}
                        );

                while (cursor.moveToNext()) {
                    AudioClip record = recordDao.toRecord(cursor);
                    records.add(record);
                }
                cursor.close();
                ArrayList<RankedItem> items = new ArrayList<RankedItem>();
                for (AudioClip r : records) {
                    RankedItem item = new RankedItem();
                    item.id = r.id;
                    item.file = r.file;
                    item.extra = r.extra;
                    item.createTime = r.createTime;
                    item.duration = r.duration;
                    item.checked = false;

                    File showFile = r.file;
                    if (FileUtils.notExists(r.file)
                            && null != r.extra
                            && r.extra.isAvailable(app)
                            && !r.extra.isLocal(app)) {
                        showFile = AudioKitStorage.getCachedFile(app, r.extra);
                    }

                    if (FileUtils.exists(showFile)) {
                        showFile.isDirectory();
                    }

                    items.add(item);
                }
                ArrayList datas = activity.items;

                // An empty page shows a toast and turns further loading off.
                if (items.size() <= 0) {
                    activity.toast(R.string.zwzhjl);
                    activity.enabled = false;
                } else {
                    for (RankedItem item : items) {
                        // lastId becomes the smallest id loaded so far, which is where the next
                        // page query starts.
                        activity.lastId = Math.min(item.id.intValue(), activity.lastId.intValue());
                    }
                    // Paging stays on only when a full page of 64 arrived; a shorter page means
                    // the query ran out of rows.
                    activity.enabled = items.size() == 64;

                    datas.addAll(items);

                    ArrayList<RankedItem> vos = new ArrayList<RankedItem>();
                    String date = "";
                    // The whole accumulated list is rebuilt on every page. A rank-1 label row is
                    // inserted whenever the formatted day changes, and a rank-2 row before the
                    // records at i = 3, 7, 11 and so on. For example, five records from one day
                    // give: label, r1, r2, r3, marker, r4, r5.
                    for (int i = 0; i < datas.size(); i++) {
                        RankedItem recordVO = (RankedItem) datas.get(i);
                        String newDate = StringUtils
                                .formatDate(
                                        "yyyy-MM-dd",
                                        new Date(recordVO.createTime)
                        );
                        if (!newDate.equalsIgnoreCase(date)) {
                            RankedItem item = new RankedItem();
                            item.rank = 1;
                            item.label = newDate;
                            vos.add(item);
                            date = newDate;
                        }

                        if ((i + 1) % 4 == 0) {
                            RankedItem item = new RankedItem();
                            item.rank = 2;
                            vos.add(item);
                        }
                        vos.add(recordVO);
                    }
                    // A trailing rank-3 row is added only while more pages can be loaded.
                    if (activity.enabled) {
                        RankedItem recordVO = new RankedItem();
                        recordVO.rank = 3;
                        vos.add(recordVO);
                    }
                    // The rows go to the UI as a UiTask of kind 4; the progress dialog is hidden
                    // on both the empty and the non-empty path.
                    activity.runOnSafeUiThread(new UiTask(4, activity, vos));
                }
                activity.hideProgressDialog();
                break;
            }

            case 25: {
                ActivityHolder2 holder = (ActivityHolder2)this.target;
                DocumentFile audioFile  = ((DocumentFile)this.argument);

                RecordListAdapter.checkAndConvert(holder.activity, holder.pendingFile, audioFile);
                break;
            }

            case 26: {
                FontLoadListener listener = (FontLoadListener) this.target;

                Typeface text = (Typeface)this.argument;
                listener.onFontRetrieved(text);
                break;
            }
            case 27: {
                GlSurfaceHost fixedHeightController = (GlSurfaceHost) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldSurfaceTexture = fixedHeightController.surfaceTexture;
                Surface oldSurface = fixedHeightController.surface;

                // The new Surface is stored before the listeners are updated. The old texture and
                // surface are released only after every listener's player has been switched to the
                // new surface.
                Surface surface = new Surface(surfaceTexture);
                fixedHeightController.surfaceTexture = surfaceTexture;
                fixedHeightController.surface = surface;

                // Iteration over a CopyOnWriteArrayList works on a snapshot, so listeners added or
                // removed meanwhile do not disturb this loop.
                for (SurfaceListener binding : (CopyOnWriteArrayList<SurfaceListener>) fixedHeightController.listeners) {
                    binding.player.setVideoOutput(surface);
                }

                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 28: {
                AudioTagger holder = (AudioTagger) this.target;
                TagItem tag = (TagItem) argument;

                AEAudioTagActivty activity = holder.host;
                // Only a successful save posts an ActionTask with 14 and shows the success toast;
                // the progress dialog is hidden in either case.
                boolean flag = holder.saveTags(tag);
                if (flag) {
                    activity.runOnSafeUiThread(new ActionTask(activity, tag, 14));
                    activity.toastSuccess(R.string.clwcybcdlsjlz);
                }

                activity.hideProgressDialog();
                break;
            }

            default: {
                // Any kind outside 0 to 28 lands here and puts the string argument into the
                // donation screen's amount field.
                UnifyDonateActivity activity = (UnifyDonateActivity) this.target;
                String moneyValue = (String) this.argument;

                activity.moneyEdit.setText(moneyValue);
            }

        }
    }

    /** Runs the task on the background executor. */
    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }
}
