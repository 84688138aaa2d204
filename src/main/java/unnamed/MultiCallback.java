/*
 * Routes callbacks from many unrelated sources through one object. Its int tag picks the behavior,
 * and its target and payload hold the objects that behavior works on. Methods with a switch cast
 * target and payload according to the tag; the others ignore the tag and assume fixed types. The
 * behaviors cover editing a volume segment, queueing timed media samples, loading stored events
 * with their metadata, relaying async results to activities or a waiting thread, uploading files
 * to object storage, opening or sharing records, and turning player events into playback metrics.
 * The instance has no mutable state of its own, so every change lands in the target, payload or
 * argument objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.fuyou.aextrator.R;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.crypto.ObjectMetadata;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.garrolix.aextrator.activity.AEAudioVolumeActivity;
import com.garrolix.aextrator.activity.AERecordsRemoteActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyDonateActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each interface method reads the same three final fields and casts them to the types its branch
 * needs. An instance is usable only through the methods that match the tag it was built with. A
 * mismatched pairing fails with ClassCastException when the callback fires, not when it is built.
 */
public final class MultiCallback implements ItemListener, ResultCallback, SafeRunnable, VolumeCallback, RetryCallback, Callback, ResultListener, Matcher, CancelListener, Uploader, CompletionHandler, Action, Receiver {
    /**
     * Compared by the switch-based methods. Any value not listed in a switch falls to that
     * switch's default branch, so an unlisted tag silently runs the default behavior.
     */
    public final int tag;
    /**
     * Second captured object. Its type depends on the tag and the method, for example a
     * CountDownLatch, a File, a Purchase or a list to fill.
     */
    public final Object payload;
    /**
     * First captured object, usually the component that receives the outcome, such as an activity,
     * adapter, queue, store or upload callback.
     */
    public final Object target;

    /**
     * Stores the three values without any checks. Nothing is verified until a callback casts them.
     */
    public MultiCallback(int tag, Object target, Object payload) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the tag at 2 and keeps the activity and dialog helper that onRewardGranted casts back
     * out of target and payload.
     */
    public MultiCallback(com.garrolix.libs.android.plugins.ad.AdmobAd ad, Activity activity, ProgressDialogHelper progressDialogHelper) {
        this.tag = 2;
        this.target = activity;
        this.payload = progressDialogHelper;
    }

    /**
     * Writes the new unit, amount and time range into the captured segment in place, then redraws
     * the list. Because the segment object is mutated rather than replaced, any list that already
     * holds it shows the new values after the refresh.
     */
    @Override
    public final void onVolumeChanged(int unit, int amount, double startTime, double endTime) {
        AEAudioVolumeActivity aEAudioVolumeActivity = (AEAudioVolumeActivity) this.target;
        VolumeSegment volumeSegment = (VolumeSegment) this.payload;
        ExceptionHandlerHolder errorHandler = AEAudioVolumeActivity.lock;
        volumeSegment.unit = unit;
        volumeSegment.amount = amount;
        volumeSegment.startTime = startTime;
        volumeSegment.endTime = endTime;
        // The refresh comes after all four fields are written, so the redraw reads the complete
        // new range rather than a mix of old and new values.
        aEAudioVolumeActivity.refreshList();
    }

    /**
     * Tag 11 hands the dispatcher's key and value, together with the captured result holder, to
     * the DrmListener that arrives as the argument. Every other tag treats the argument as a media
     * sample and records it in the captured entry queue, while tracking the largest timestamp
     * seen.
     */
    @Override
    public final void accept(Object value) {
        int tag = this.tag;
        Object payload = this.payload;
        Object target = this.target;
        switch (tag) {
            case 11:
                EventDispatcher2 eventDispatcher2 = (EventDispatcher2) target;
                ResultHolder resultHolder = (ResultHolder) payload;
                ((DrmListener) value).onEvent(eventDispatcher2.key, eventDispatcher2.value, resultHolder);
                return;
            default:
                EntryQueue entryQueue = (EntryQueue) target;
                AtomicLong atomicLong = (AtomicLong) payload;
                MediaSample mediaSample = (MediaSample) value;
                // The entry pairs the sample's track type with its format merged with its DRM init
                // data. It is built once and used both for the full list and for the optional
                // offer below.
                TimedEntry timedEntry = new TimedEntry(mediaSample.trackType, Callback2.combine(mediaSample.format, mediaSample.drmInit));
                // Every sample is appended to the full list, whatever its timestamp or the queue's
                // limit.
                entryQueue.entries.add(timedEntry);
                long timeUs = mediaSample.timeUs;
                // The sentinel value marks a sample without a timestamp, and such a sample leaves
                // the running maximum untouched.
                if (timeUs != -9223372036854775807L) {
                    // The first real timestamp replaces the sentinel, and later ones keep only the
                    // maximum. For example, with the sentinel held, a sample at 5000 sets 5000; a
                    // later one at 3000 leaves 5000; one at 9000 sets 9000.
                    atomicLong.set(atomicLong.get() == -9223372036854775807L ? timeUs : Math.max(atomicLong.get(), timeUs));
                }
                long limitUs = entryQueue.limitUs;
                // A sample is offered only when the queue has no limit or the sample is at or past
                // it. With a limit of 10000, a sample at 8000 goes only into the full list, while
                // one at 10000 is offered. A sample carrying the sentinel compares below any real
                // limit, so it is offered only when the limit is unset too.
                if (limitUs == -9223372036854775807L || timeUs >= limitUs) {
                    entryQueue.offer(timedEntry);
                    return;
                }
                return;
        }
    }

    /**
     * Loads events for the query's own priority first. It then fills the remaining room up to
     * maxEvents from the other priorities, in enum declaration order. Finally it reads all
     * metadata rows for the loaded events in a single query and rebuilds each event that has any.
     * Runs with the SQLite database passed in as the argument.
     */
    @Override
    public final Object apply(Object value) {
        EventStore eventStore = (EventStore) this.target;
        EventQuery eventQuery = (EventQuery) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) value;
        TelemetryConfig telemetryConfig = eventStore.config;
        // The first query may use the whole budget. The later priorities only get what it leaves
        // over.
        ArrayList queryEvents = eventStore.queryEvents(database, eventQuery, telemetryConfig.maxEvents);
        for (Priority priority : Priority.values()) {
            if (priority != eventQuery.priority) {
                // Room left after what is already loaded. For example, with maxEvents 100 and 70
                // rows loaded, the next priority may add at most 30.
                int size = telemetryConfig.maxEvents - queryEvents.size();
                // Once the budget is used up, the loop stops and later priorities are never
                // queried.
                if (size <= 0) {
                    break;
                }
                EventQueryBuilder newBuilder = EventQuery.newBuilder();
                newBuilder.setEventType(eventQuery.eventType);
                if (priority == null) {
                    LogUtils.warn("Null priority");
                    // A missing priority abandons the entire result, including rows already
                    // loaded, rather than skipping one priority.
                    return null;
                }
                newBuilder.priority = priority;
                newBuilder.source = eventQuery.source;
                queryEvents.addAll(eventStore.queryEvents(database, newBuilder.build(), size));
            }
        }
        // Load the metadata of all fetched events in one query
        HashMap hashMap = new HashMap();
        // Event ids are numeric, so they are written straight into the clause. Ids 4, 7 and 9
        // produce "event_id IN (4,7,9)", and a comma is written after every id except the last.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < queryEvents.size(); i++) {
            builder.append(((EventRecord) queryEvents.get(i)).id);
            if (i < queryEvents.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        // The column array fixes the order that the getLong(0), getString(1) and getString(2)
        // calls below depend on.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long j = query.getLong(0);
                // Groups name and value pairs by event id, creating the set the first time an id
                // appears.
                Set set = (Set) hashMap.get(Long.valueOf(j));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(j), set);
                }
                set.add(new StringPair(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            query.close();
        }
        // ListIterator.set swaps each rebuilt event into the same slot, so the order of the
        // combined list is kept.
        ListIterator listIterator = queryEvents.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long j2 = eventRecord.id;
            // Events without any metadata rows stay exactly as they were loaded.
            if (hashMap.containsKey(Long.valueOf(j2))) {
                KeyParamsBuilder createBuilder = eventRecord.factory.createBuilder();
                for (StringPair stringPair : (Set<StringPair>) hashMap.get(Long.valueOf(j2))) {
                    createBuilder.putMetadata(stringPair.first, stringPair.second);
                }
                EventQuery eventQuery2 = eventRecord.query;
                EventRecord build = createBuilder.build();
                // The replacement keeps the original id and query but carries the factory output
                // that now includes the metadata.
                listIterator.set(new EventRecord(j2, eventQuery2, build));
            }
        }
        return queryEvents;
    }

    /**
     * Tag 1 posts a UiTask with the payload and the string onto the activity's UI-thread helper.
     * Every other tag writes the string into slot 0 of the captured one-element array and releases
     * the latch.
     */
    @Override
    public final void onResult(Object result) {
        String str = (String) result;
        int tag = this.tag;
        Object payload = this.payload;
        Object target = this.target;
        switch (tag) {
            case 1:
                ((BaseActivity) target).runOnVersionSafeUiThread(new UiTask(16, payload, str));
                return;
            default:
                String[] strArr = (String[]) target;
                CountDownLatch countDownLatch = (CountDownLatch) payload;
                // The write comes before countDown, and CountDownLatch guarantees that actions
                // before countDown are visible after a successful await. A thread blocked on the
                // latch therefore reads the stored string.
                strArr[0] = str;
                countDownLatch.countDown();
                return;
        }
    }

    /**
     * Dispatches an async result by tag. Tag 3 handles a file, 9 a created store order, 12 a media
     * probe result, 18 and the default branch a map of results for the donate and pay activities,
     * and 20 a chat id. A failure is reported back where a branch has a failure path; otherwise
     * nothing happens.
     */
    @Override
    public final void onResultReceived(Object value, boolean success) {
        int tag = this.tag;
        Object payload = this.payload;
        Object target = this.target;
        switch (tag) {
            case 3:
                RetryCallback retryCallback = (RetryCallback) target;
                BaseActivity analytics = (BaseActivity) payload;
                File file = (File) value;
                if (!success) {
                    // On failure the activity shows an alert built from string resources, with a
                    // SettingsRequest as the confirm action.
                    analytics.alert(R.string.cw, R.string.dkwjcw, R.string.qd, new SettingsRequest(analytics, 4));
                    return;
                } else {
                    // On success the file is passed on to the next RetryCallback in the chain.
                    // When no next callback was captured, the success ends here silently.
                    if (retryCallback != null) {
                        retryCallback.onResultReceived(file, success);
                        return;
                    }
                    return;
                }
            case 9:
                GooglePlayPayment googlePlayPayment = (GooglePlayPayment) target;
                Purchase purchase = (Purchase) payload;
                CartItem cartItem = (CartItem) value;
                if (!success) {
                    // Order creation failed, so the payment reports status 2 with a message, and
                    // no purchase task is posted.
                    googlePlayPayment.notifyResult(2, "create order error");
                    return;
                }
                HashMap hashMap = new HashMap();
                // The created order travels to the listener inside a map under the
                // "GOOGLE_APP_ORDER" key, tagged with the "GOOGLE_PLAY" channel name.
                hashMap.put("GOOGLE_APP_ORDER", cartItem);
                PayCallback payCallback = googlePlayPayment.listener;
                if (payCallback != null) {
                    payCallback.onPayResult("GOOGLE_PLAY", hashMap);
                }
                Context context = googlePlayPayment.appContext;
                if (context != null && (context instanceof BaseApplication)) {
                    // The current activity comes through a Reference, which may already be
                    // cleared. In that case, or when the application holds none, no toast is
                    // shown, but the rest of the flow still runs.
                    Reference activityRef = ((BaseApplication) context).activityRef;
                    Activity activity = activityRef == null ? null : (Activity) activityRef.get();
                    if (activity != null) {
                        // Activities of type BaseActivity3 show the success message themselves.
                        // Any other activity gets the resolved string through a ToastTask posted
                        // to the main handler.
                        if (activity instanceof BaseActivity3) {
                            ((BaseActivity3) activity).toastSuccess(R.string.lib_plugins_pay_google_jyclcgts);
                        } else {
                            String string = activity.getString(R.string.lib_plugins_pay_google_jyclcgts);
                            MainHandlerHolder.handler.post(new ToastTask(7, activity, string));
                        }
                    }
                }
                // The listener is cleared before the purchase task is queued, so later results
                // from this payment object no longer reach it.
                googlePlayPayment.listener = null;
                // The PurchaseTask runs on the main handler after this method returns, not inline.
                PurchaseTask purchaseTask = new PurchaseTask(googlePlayPayment, purchase, 1);
                MainHandlerHolder.handler.post(purchaseTask);
                return;
            case 12:
                RecordListAdapter recordListAdapter = (RecordListAdapter) target;
                RankedItem recordItem = (RankedItem) payload;
                MediaProbeResult mediaProbeResult = (MediaProbeResult) value;
                // Nothing is updated or redrawn when the probe returned null or found no audio
                // streams.
                if (mediaProbeResult != null) {
                    ArrayList arrayList = mediaProbeResult.audioStreams;
                    if (arrayList.size() > 0) {
                        // The item takes the container format name and overall duration. The first
                        // audio stream supplies the sample rate, bit rate and channel count.
                        recordItem.iconUrl = mediaProbeResult.formatName;
                        arrayList.size();
                        recordItem.rating = mediaProbeResult.duration;
                        ChapterInfo chapterInfo = (ChapterInfo) arrayList.get(0);
                        recordItem.position = chapterInfo.sampleRate;
                        recordItem.count = chapterInfo.bitRate;
                        recordItem.retries = chapterInfo.channels;
                        // The list refresh is posted through the activity's UI-thread helper
                        // because probe results may arrive on another thread.
                        recordListAdapter.activity.runOnSafeUiThread(new ExitAction(14, recordListAdapter));
                        return;
                    }
                    return;
                }
                return;
            case 18:
                BaseActivity donateActivity = (UnifyDonateActivity) target;
                String validPath = (String) payload;
                Map result = (Map) value;
                int noValue = UnifyDonateActivity.NO_VALUE;
                // The result value is used only when the call succeeded, the map exists and it
                // holds the captured key. Any other outcome ends without a message.
                if (success && result != null && result.containsKey(validPath)) {
                    String str = (String) result.get(validPath);
                    // The looked-up string is handed to a TaskRunner with tag 29, run on the
                    // activity's network-checked UI-thread path.
                    donateActivity.runOnNetworkSafeUiThread(new TaskRunner(29, donateActivity, str));
                    return;
                }
                return;
            case 20:
                KefuCallback kefuCallback = (KefuCallback) target;
                AppConfig appConfig = (AppConfig) payload;
                String str2 = (String) value;
                if (!success) {
                    // Failure reports a null id with false.
                    kefuCallback.onResult(null, false);
                    return;
                } else {
                    // The chat id is saved under "KEFU_CHAT_ID" before the callback runs, so code
                    // reached from the callback can already read it.
                    ActivityAction.of(AppContext.instance).save(str2, "KEFU_CHAT_ID", false);
                    kefuCallback.onResult(str2, true);
                    return;
                }
            default:
                BaseActivity payVipActivity = (UnifyPayVipActivity) target;
                String validPath2 = (String) payload;
                Map result2 = (Map) value;
                int defaultFlag = UnifyPayVipActivity.DEFAULT_FLAG;
                // Same gate as tag 18: success, a non-null map and the captured key present.
                if (success && result2 != null && result2.containsKey(validPath2)) {
                    String str3 = (String) result2.get(validPath2);
                    // Here the value goes to a DispatchRunnable with tag 4 instead.
                    payVipActivity.runOnNetworkSafeUiThread(new DispatchRunnable(4, payVipActivity, str3));
                    return;
                }
                return;
        }
    }

    /**
     * Both branches run after upload credentials were requested. On failure they report null with
     * false to their callback. On success they build an object key, set the content type from the
     * file name, and start an async put into the bucket named in the JSON. Tag 4 uses the
     * "uploadPath" prefix; every other tag uses "inputPath" with different progress and completion
     * handlers.
     */
    @Override
    public final void uploadFile(boolean success, CosXmlService cosXmlService, JSONObject jsonObject) {
        int tag = this.tag;
        Object payload = this.payload;
        Object target = this.target;
        switch (tag) {
            case 4:
                ByteTable byteTable = (ByteTable) target;
                File file = (File) payload;
                if (!success) {
                    byteTable.onUploadResult(null, false);
                    return;
                }
                String absolutePath = file.getAbsolutePath();
                // The object name is the local time to the second, a random part, so that uploads
                // within one second keep their own keys, and the file's extension.
                String fileName = StringUtils.format("yyyyMMddHHmmss", new Date()) + "_" + UUID.randomUUID() + FileUtils.getExtension(absolutePath);
                // The key is the JSON prefix plus a slash plus the generated name. For example, a
                // prefix of "audio" gives "audio/" followed by the timestamp, an underscore, the
                // UUID and the file's extension.
                String key = jsonObject.getString("uploadPath") + "/" + fileName;
                String mimeType = FileUtils.getMimeType(file.getName());
                ObjectMetadata objectMetadata = new ObjectMetadata();
                // The content type is derived from the file name and stored as object metadata, so
                // the stored object carries it.
                objectMetadata.setContentType(mimeType);
                PutObjectRequest putObjectRequest = new PutObjectRequest(jsonObject.getString("bucket"), key, absolutePath);
                putObjectRequest.setMetadata(objectMetadata);
                putObjectRequest.setProgressListener(new UploadProgressListener());
                // The key is passed to the completion handler so it can report where the file was
                // stored.
                cosXmlService.putObjectAsync(putObjectRequest, new MultiHandler(byteTable, key));
                return;
            default:
                TransferCallback transferCallback = (TransferCallback) target;
                File file2 = (File) payload;
                if (!success) {
                    // A failed credential step reports null with false, and no upload starts.
                    transferCallback.onStatus(null, false);
                    return;
                }
                String absolutePath2 = file2.getAbsolutePath();
                String fileName2 = StringUtils.format("yyyyMMddHHmmss", new Date()) + "_" + UUID.randomUUID() + FileUtils.getExtension(absolutePath2);
                // Same naming scheme as tag 4, but stored under the "inputPath" prefix.
                String key2 = jsonObject.getString("inputPath") + "/" + fileName2;
                String mimeType2 = FileUtils.getMimeType(file2.getName());
                ObjectMetadata objectMetadata2 = new ObjectMetadata();
                objectMetadata2.setContentType(mimeType2);
                PutObjectRequest putObjectRequest2 = new PutObjectRequest(jsonObject.getString("bucket"), key2, absolutePath2);
                putObjectRequest2.setMetadata(objectMetadata2);
                putObjectRequest2.setProgressListener(new TransferProgressListener(0, transferCallback));
                // Completion goes to a CustomerServiceHandle with the key, the number 4 and false,
                // alongside a progress listener bound to the same callback.
                cosXmlService.putObjectAsync(putObjectRequest2, new CustomerServiceHandle(transferCallback, key2, 4, false));
                return;
        }
    }

    /**
     * Decides how to present a downloaded record file. The holder's own handler gets the first
     * chance. After that, media files under the size limit that are audio, video, image or .txt
     * open inside the app, and anything else is shared through a FileProvider URI. The remote path
     * is passed only for files that are not local.
     */
    public final void openFile(File file, boolean isLocal) {
        ActivityHolder2 activityHolder2 = (ActivityHolder2) this.target;
        TaskItem taskItem = (TaskItem) this.payload;
        ArrayList arrayList = taskItem.mediaOutputs;
        int i = 0;
        // Takes the path of the first media output, or null when the task has no outputs.
        String str2 = (arrayList == null || arrayList.size() <= 0) ? null : ((MediaOutput) arrayList.get(0)).path;
        AERecordsRemoteActivity aERecordsRemoteActivity = activityHolder2.activity;
        // The checkpoint is logged before any branch, so it is recorded even when the holder
        // consumes the file.
        Analytics.checkPoint(aERecordsRemoteActivity, "point_170");
        // When the holder reports true it has dealt with the file, and neither the open path nor
        // the share path runs.
        if (activityHolder2.handle(file)) {
            return;
        }
        // 20971520 bytes is 20 × 1024 × 1024. Media files at or above that size skip in-app
        // opening and are shared instead.
        if (FileUtils.isMedia(file) && file.length() < 20971520L) {
            if (FileUtils.isAudioFile(file.getName()) || FileUtils.isVideoFile(file.getName()) || FileUtils.isImage(file.getName())) {
                // Local files get a null remote path, so only remote records supply their output
                // path to the opener.
                FileOpener.open(aERecordsRemoteActivity, file, !isLocal ? str2 : null);
                return;
            }
            // Trim whitespace from both ends of the name before checking the extension
            String name = file.getName();
            // Both loops step by code point, so a surrogate pair is never split. For example, "
            // notes.TXT " trims to "notes.TXT", lowercases to "notes.txt", and matches the .txt
            // check.
            int length = name.length();
            int codePointAt;
            for (; i < length; i += Character.charCount(codePointAt)) {
                codePointAt = name.codePointAt(i);
                if (!Character.isWhitespace(codePointAt)) {
                    break;
                }
            }
            int codePointBefore;
            for (; length > i; length -= Character.charCount(codePointBefore)) {
                codePointBefore = Character.codePointBefore(name, length);
                if (!Character.isWhitespace(codePointBefore)) {
                    break;
                }
            }
            // The trimmed and lowercased check makes a case-varied or padded .txt name open like a
            // plain one.
            if (name.substring(i, length).toLowerCase().endsWith(".txt")) {
                FileOpener.open(aERecordsRemoteActivity, file, !isLocal ? str2 : null);
                return;
            }
        }
        // Reached for non-media files, media files of 20 MiB or more, and small media files that
        // are neither audio, video, image nor .txt. The URI is shared with a wildcard MIME type so
        // any app may accept it.
        FileShareUtils.shareUri(aERecordsRemoteActivity, null, FileProvider.getUriForFile(activityHolder2.context, aERecordsRemoteActivity.getString(R.string.file_provider_authorities), file), "*/*");
        // The interstitial is scheduled for the next resume, which follows after the share screen
        // closes.
        aERecordsRemoteActivity.showInterstitialNextResume();
    }

    /**
     * Target is cast to AdProvider before the switch, so both tags need one. Tag 22 deletes the
     * given event ids from the events table. Every other tag walks a map of key to count and
     * records each count under INVALID_PAYLOD for that key. Both branches return null.
     */
    @Override
    public final Object execute() {
        int tag = this.tag;
        Object payload = this.payload;
        AdProvider adProvider = (AdProvider) this.target;
        switch (tag) {
            case 22:
                Iterable iterable = (Iterable) payload;
                EventStore eventStore = (EventStore) adProvider.eventStore;
                // An empty id collection skips the statement entirely, so no DELETE with an empty
                // list is built.
                if (iterable.iterator().hasNext()) {
                    // The id list is written into the SQL text by toSqlList, and the compiled
                    // statement runs directly.
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toSqlList(iterable));
                    eventStore.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payload).entrySet()) {
                    EventStore metricsStore = (EventStore) adProvider.metricsStore;
                    // The Integer count is widened to long for updateStatus, so each map value
                    // must be an Integer.
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    metricsStore.updateStatus(count, ErrorType.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * Returns 1 only when the candidate's id equals the format's id or its derived MIME type, and
     * the candidate is also compatible with and available for the format. Anything else returns 0.
     * The string comparison comes first, so the heavier checks run only for candidates that match
     * by name.
     */
    @Override
    public final int matches(Object value) {
        Context context = (Context) this.target;
        Format format = (Format) this.payload;
        Candidate candidate = (Candidate) value;
        String str = candidate.id;
        if (!str.equals(format.id) && !str.equals(MimeUtils.getMimeType(format))) {
            return 0;
        }
        return (candidate.isCompatible(context, format, false) && candidate.isAvailable(format)) ? 1 : 0;
    }

    /** A file scan finished (tag 24): the found items are saved. */
    @Override
    public final void onResult(Object value, boolean success) {
        // A null result becomes an empty list, so saveItems always gets a list to work with.
        saveItems(value == null ? new ArrayList() : (ArrayList) value);
    }

    /**
     * Builds records into the captured payload list from the newly found items, then hands that
     * same list to the activity. The list is filled in place, so the activity and this callback
     * share one object.
     */
    public final void saveItems(ArrayList arrayList) {
        VoiceRecordLoader voiceRecordLoader = (VoiceRecordLoader) this.target;
        ArrayList arrayList2 = (ArrayList) this.payload;
        voiceRecordLoader.buildRecords(arrayList2, arrayList);
        voiceRecordLoader.activity.onFilesLoaded(arrayList2);
    }

    /**
     * Logs the "reward-success" event with the application context, then switches the dialog to
     * its success display.
     */
    public final void onRewardGranted() {
        Activity activity = (Activity) this.target;
        ProgressDialogHelper progressDialogHelper = (ProgressDialogHelper) this.payload;
        com.garrolix.libs.android.plugins.ad.AdmobAd.lock.getClass();
        com.garrolix.libs.android.plugins.ad.AdmobAd.logEvent(activity.getApplicationContext(), "reward-success");
        progressDialogHelper.showSuccess();
    }

    /**
     * Processes one batch of player events, identified by the keys set in eventFlags. It first
     * resolves the session for every flagged key, updates the period cache, and then updates the
     * metrics forwarder. The forwarder steps cover DRM type, error count, error events, track
     * format changes, network type and the derived playback state. A flagged key with no stored
     * session throws from getClass, so every flagged key must have a session in the source array.
     */
    @Override
    public final void onComplete(Object value, EventFlags eventFlags) {
        AudioFocusManager audioFocusManager = (AudioFocusManager) this.target;
        Player player = (Player) this.payload;
        Target forwarder = (Target) value;
        SparseArray sparseArray = audioFocusManager.sessions;
        // Copies only the flagged sessions into a new array sized to the flag count, in the flags'
        // key order.
        SparseArray sparseArray2 = new SparseArray(eventFlags.flags.size());
        for (int i = 0; i < eventFlags.flags.size(); i++) {
            SparseBooleanArray sparseBooleanArray = eventFlags.flags;
            Objects.checkIndex(i, sparseBooleanArray.size());
            int keyAt = sparseBooleanArray.keyAt(i);
            PlayerSession playerSession = (PlayerSession) sparseArray.get(keyAt);
            playerSession.getClass();
            sparseArray2.append(keyAt, playerSession);
        }
        forwarder.getClass();
        // With no flags set, nothing beyond the null checks happens.
        if (eventFlags.flags.size() != 0) {
            for (int i2 = 0; i2 < eventFlags.flags.size(); i2++) {
                SparseBooleanArray sparseBooleanArray2 = eventFlags.flags;
                Objects.checkIndex(i2, sparseBooleanArray2.size());
                int keyAt2 = sparseBooleanArray2.keyAt(i2);
                PlayerSession playerSession2 = (PlayerSession) sparseArray2.get(keyAt2);
                playerSession2.getClass();
                ResourceCache resourceCache = forwarder.cache;
                // Key 0 rebuilds the cache against a new timeline, and key 11 prunes entries.
                // Every other key simply updates the entry for its session.
                if (keyAt2 != 0) {
                    if (keyAt2 != 11) {
                        resourceCache.updateEntry(playerSession2);
                    } else {
                        int i3 = forwarder.flagMode;
                        // The cache is locked while entries are removed, so other code
                        // synchronizing on it never sees a half-pruned map.
                        synchronized (resourceCache) {
                            resourceCache.listener.getClass();
                            // The loop advances only through next() in its body; the update clause
                            // leaves the iterator as it is.
                            for (Iterator it = resourceCache.entries.values().iterator(); it.hasNext(); it = it) {
                                PeriodState periodState = (PeriodState) it.next();
                                // Each entry accepted by canUseCandidate is removed. If it was the
                                // current entry, onEntryUsed runs first, and finished entries are
                                // reported to the listener with their id.
                                if (periodState.canUseCandidate(playerSession2)) {
                                    it.remove();
                                    boolean equals = periodState.id.equals(resourceCache.currentKey);
                                    if (equals) {
                                        resourceCache.onEntryUsed(periodState);
                                    }
                                    if (periodState.isFinished) {
                                        if (i3 == 0 && equals) {
                                            boolean loading = periodState.isLoading;
                                        }
                                        resourceCache.listener.onPeriodRemoved(playerSession2, periodState.id);
                                    }
                                }
                            }
                            // After pruning, onRequest runs for the session while the lock is
                            // still held.
                            resourceCache.onRequest(playerSession2);
                        }
                    }
                } else {
                    synchronized (resourceCache) {
                        resourceCache.listener.getClass();
                        // The old timeline is kept in childStateChange before the new one is
                        // stored, so each entry can be checked against both.
                        Timeline2 childStateChange = resourceCache.emptyKey;
                        resourceCache.emptyKey = playerSession2.stateChange;
                        for (Iterator it2 = resourceCache.entries.values().iterator(); it2.hasNext(); it2 = it2) {
                            PeriodState periodState2 = (PeriodState) it2.next();
                            // An entry is dropped when it cannot be carried over to the new
                            // timeline, or when canUseCandidate accepts it. Dropped entries follow
                            // the same current-entry and finished-entry reporting as under key 11.
                            if (!periodState2.updateForTimeline(childStateChange, resourceCache.emptyKey) || periodState2.canUseCandidate(playerSession2)) {
                                it2.remove();
                                if (periodState2.id.equals(resourceCache.currentKey)) {
                                    resourceCache.onEntryUsed(periodState2);
                                }
                                if (periodState2.isFinished) {
                                    resourceCache.listener.onPeriodRemoved(playerSession2, periodState2.id);
                                }
                            }
                        }
                        resourceCache.onRequest(playerSession2);
                    }
                }
            }
            // One timestamp is taken for the whole batch, so every event sent below carries the
            // same time since creation.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (eventFlags.flags.get(0)) {
                PlayerSession playerSession3 = (PlayerSession) sparseArray2.get(0);
                playerSession3.getClass();
                // Metrics are touched only while a builder exists; without one, these events
                // change nothing here.
                if (forwarder.metricsBuilder != null) {
                    forwarder.updateMetrics(playerSession3.stateChange, playerSession3.childSource);
                }
            }
            // Finds the DRM init data of the first selected format that has any, scanning groups
            // in order and tracks within each group. The labeled break ends both loops at once.
            if (eventFlags.flags.get(2) && forwarder.metricsBuilder != null) {
                TrackGroupIterator listIterator = ((PlayerState) player).getTrackInfo().groups.listIterator(0);
                DrmInitData drmInitData;
                search:
                while (true) {
                    if (!listIterator.hasNext()) {
                        drmInitData = null;
                        break;
                    }
                    TrackGroupState trackGroupState = (TrackGroupState) listIterator.next();
                    for (int i4 = 0; i4 < trackGroupState.length; i4++) {
                        if (trackGroupState.selected[i4]) {
                            drmInitData = trackGroupState.group.formats[i4].drmInitData;
                            if (drmInitData != null) {
                                break search;
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) forwarder.metricsBuilder;
                    // Starts at 1, used when no scheme matches. Each scheme UUID, in order, is
                    // compared with three constants, and the first scheme matching any of them
                    // sets 3, 2 or 6 and stops the scan.
                    int i5 = 1;
                    for (int i6 = 0; i6 < drmInitData.schemeCount; i6++) {
                        UUID uuid = drmInitData.schemeData[i6].uuid;
                        if (uuid.equals(DrmUuids.widevine)) {
                            i5 = 3;
                            break;
                        } else {
                            if (uuid.equals(DrmUuids.playReady)) {
                                i5 = 2;
                                break;
                            }
                            if (uuid.equals(DrmUuids.clearKey)) {
                                i5 = 6;
                                break;
                            }
                        }
                    }
                    MetricsUtils.setDrmType(builder, i5);
                }
            }
            // Flag 1011 only counts the event. Nothing is sent for it here.
            if (eventFlags.flags.get(1011)) {
                forwarder.errorCount++;
            }
            // A pending error becomes one error event and is then cleared at the end of this
            // block, so each error is reported once.
            Config config = forwarder.lastError;
            int newState = 5;
            if (config != null) {
                int errorCode = config.errorCode;
                Context context = forwarder.context;
                boolean z2 = forwarder.contentType == 4;
                ImageSize imageSize;
                // Error code 1001 maps straight to 20 without looking at the cause.
                if (errorCode == 1001) {
                    imageSize = new ImageSize(20, 0);
                } else {
                    boolean z4;
                    int i8;
                    if (config instanceof Config) {
                        z4 = config.type == 1;
                        i8 = config.rendererIndex;
                    } else {
                        z4 = false;
                        i8 = 0;
                    }
                    Throwable cause = config.getCause();
                    // The cause must be non-null: getClass throws otherwise.
                    cause.getClass();
                    // IO causes are classified by exception type. All other causes go to the
                    // renderer and decoder checks further down.
                    if (cause instanceof IOException) {
                        if (cause instanceof HttpResponseException) {
                            // HTTP response failures carry the response code as the sub-error
                            // code.
                            imageSize = new ImageSize(5, ((HttpResponseException) cause).responseCode);
                        } else if (!(cause instanceof InvalidResponseException) && !(cause instanceof ClosedException)) {
                            boolean isTimeout = cause instanceof TimeoutException2;
                            if (!isTimeout && !(cause instanceof HttpStatusException)) {
                                // For other IO causes, error code 1002 maps to 21 before the DRM
                                // and file checks.
                                if (errorCode == 1002) {
                                    imageSize = new ImageSize(21, 0);
                                } else if (cause instanceof DrmException) {
                                    Throwable cause2 = cause.getCause();
                                    cause2.getClass();
                                    if (cause2 instanceof MediaDrm.MediaDrmStateException) {
                                        // The diagnostic string is parsed to a number and bucketed
                                        // by category: 6002 gives 24, 6003 gives 28, 6004 gives
                                        // 25, 6005 gives 26, and anything else gives 27. The
                                        // parsed number itself becomes the sub-error code.
                                        int diagnosticCode = PlayerConstants.parseDiagnosticCode(((MediaDrm.MediaDrmStateException) cause2).getDiagnosticInfo());
                                        int drmCode;
                                        switch (PlayerConstants.errorCategory(diagnosticCode)) {
                                            case 6002:
                                                drmCode = 24;
                                                break;
                                            case 6003:
                                                drmCode = 28;
                                                break;
                                            case 6004:
                                                drmCode = 25;
                                                break;
                                            case 6005:
                                                drmCode = 26;
                                                break;
                                            default:
                                                drmCode = 27;
                                                break;
                                        }
                                        imageSize = new ImageSize(drmCode, diagnosticCode);
                                    } else if (cause2 instanceof MediaDrmResetException) {
                                        imageSize = new ImageSize(27, 0);
                                    } else if (cause2 instanceof NotProvisionedException) {
                                        imageSize = new ImageSize(24, 0);
                                    } else if (cause2 instanceof DeniedByServerException) {
                                        imageSize = new ImageSize(29, 0);
                                    } else if (cause2 instanceof KeysExpiredException) {
                                        imageSize = new ImageSize(23, 0);
                                    } else if (cause2 instanceof UnsupportedDrmException) {
                                        imageSize = new ImageSize(28, 0);
                                    } else {
                                        imageSize = new ImageSize(30, 0);
                                    }
                                } else if (cause instanceof FileDataSourceException && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable cause3 = cause.getCause();
                                    cause3.getClass();
                                    Throwable cause4 = cause3.getCause();
                                    // A file-not-found whose inner cause is an ErrnoException with
                                    // the permission-denied errno EACCES maps to 32. Any other
                                    // file-not-found maps to 31.
                                    if ((cause4 instanceof ErrnoException) && ((ErrnoException) cause4).errno == OsConstants.EACCES) {
                                        imageSize = new ImageSize(32, 0);
                                    } else {
                                        imageSize = new ImageSize(31, 0);
                                    }
                                } else {
                                    imageSize = new ImageSize(9, 0);
                                }
                            } else if (ExecutorHolder.get(context).getNetworkType() == 1) {
                                imageSize = new ImageSize(3, 0);
                            } else {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    imageSize = new ImageSize(6, 0);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    imageSize = new ImageSize(7, 0);
                                } else if (isTimeout && ((TimeoutException2) cause).type == 1) {
                                    imageSize = new ImageSize(4, 0);
                                } else {
                                    imageSize = new ImageSize(8, 0);
                                }
                            }
                        } else {
                            // Invalid-response and closed failures map to 10 when the content type
                            // is 4, and to 11 otherwise.
                            imageSize = new ImageSize(z2 ? 10 : 11, 0);
                        }
                    } else {
                        int cryptoCode = 24;
                        // Renderer errors are checked by renderer index first: 0 or 1 gives 35, 3
                        // gives 15, 2 gives 23. Only after that is the exception type inspected.
                        if (z4 && (i8 == 0 || i8 == 1)) {
                            imageSize = new ImageSize(35, 0);
                        } else if (z4 && i8 == 3) {
                            imageSize = new ImageSize(15, 0);
                        } else if (z4 && i8 == 2) {
                            imageSize = new ImageSize(23, 0);
                        } else if (cause instanceof DecoderException) {
                            imageSize = new ImageSize(13, PlayerConstants.parseDiagnosticCode(((DecoderException) cause).diagnosticInfo));
                        } else if (cause instanceof AudioSinkException) {
                            imageSize = new ImageSize(14, ((AudioSinkException) cause).errorCode);
                        } else if (cause instanceof OutOfMemoryError) {
                            imageSize = new ImageSize(14, 0);
                        } else if (cause instanceof VideoDecoderException) {
                            imageSize = new ImageSize(17, 0);
                        } else if (cause instanceof CodecException) {
                            imageSize = new ImageSize(18, ((CodecException) cause).errorCode);
                        } else if (cause instanceof MediaCodec.CryptoException) {
                            int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                            // Same bucketing as the DRM diagnostic codes, except that category
                            // 6002 keeps the initial value 24. The crypto error code becomes the
                            // sub-error code.
                            switch (PlayerConstants.errorCategory(cryptoErrorCode)) {
                                case 6002:
                                    break;
                                case 6003:
                                    cryptoCode = 28;
                                    break;
                                case 6004:
                                    cryptoCode = 25;
                                    break;
                                case 6005:
                                    cryptoCode = 26;
                                    break;
                                default:
                                    cryptoCode = 27;
                                    break;
                            }
                            imageSize = new ImageSize(cryptoCode, cryptoErrorCode);
                        } else {
                            imageSize = new ImageSize(22, 0);
                        }
                    }
                }
                // Time since creation is the batch timestamp minus the forwarder's start time. The
                // event is sent on the forwarder's executor through a TaskRunner with tag 14, not
                // on this thread.
                PlaybackErrorEvent build = MetricsFactory.errorBuilder().setTimeSinceCreatedMillis(elapsedRealtime - forwarder.startTimeMs).setErrorCode(imageSize.errorCode).setSubErrorCode(imageSize.subErrorCode).setException(config).build();
                forwarder.executor.execute(new TaskRunner(14, forwarder, build));
                // The dirty flag is set, and the stored error cleared, only after the event has
                // been queued.
                forwarder.metricsDirty = true;
                forwarder.lastError = null;
            }
            if (eventFlags.flags.get(2)) {
                TrackInfo trackInfo = ((PlayerState) player).getTrackInfo();
                boolean hasTrackType = trackInfo.hasTrackType(2);
                boolean hasTrackType2 = trackInfo.hasTrackType(1);
                boolean hasTrackType3 = trackInfo.hasTrackType(3);
                // Stored formats are cleared only when at least one of the three track types is
                // present. A track list with none of them leaves every stored format as it is.
                if (hasTrackType || hasTrackType2 || hasTrackType3) {
                    if (!hasTrackType && !Objects.equals(forwarder.videoFormat, null)) {
                        // The branch runs only while the stored format is non-null, so the reason
                        // passed here is 0.
                        int i10 = forwarder.videoFormat == null ? 1 : 0;
                        forwarder.videoFormat = null;
                        forwarder.reportFormat(1, elapsedRealtime, null, i10);
                    }
                    if (!hasTrackType2 && !Objects.equals(forwarder.audioFormat, null)) {
                        int i11 = forwarder.audioFormat == null ? 1 : 0;
                        forwarder.audioFormat = null;
                        forwarder.reportFormat(0, elapsedRealtime, null, i11);
                    }
                    if (!hasTrackType3 && !Objects.equals(forwarder.textFormat, null)) {
                        int i12 = forwarder.textFormat == null ? 1 : 0;
                        forwarder.textFormat = null;
                        forwarder.reportFormat(2, elapsedRealtime, null, i12);
                    }
                }
            }
            if (forwarder.isPending(forwarder.pendingVideo)) {
                ErrorInfo errorInfo = forwarder.pendingVideo;
                Format format = (Format) errorInfo.format;
                // A pending video format is applied only when its bitrate is not -1. Otherwise it
                // stays pending for a later batch, whereas pending audio and text formats are
                // always consumed.
                if (format.bitrate != -1) {
                    int i13 = errorInfo.reason;
                    if (!Objects.equals(forwarder.videoFormat, format)) {
                        // A first format arriving with reason 0 is reported with reason 1. For
                        // example, no stored video format and a pending one with reason 0 send
                        // reason 1. A format equal to the stored one sends nothing.
                        if (forwarder.videoFormat == null && i13 == 0) {
                            i13 = 1;
                        }
                        forwarder.videoFormat = format;
                        forwarder.reportFormat(1, elapsedRealtime, format, i13);
                    }
                    forwarder.pendingVideo = null;
                }
            }
            if (forwarder.isPending(forwarder.pendingAudio)) {
                ErrorInfo errorInfo2 = forwarder.pendingAudio;
                Format format2 = (Format) errorInfo2.format;
                int i14 = errorInfo2.reason;
                if (!Objects.equals(forwarder.audioFormat, format2)) {
                    if (forwarder.audioFormat == null && i14 == 0) {
                        i14 = 1;
                    }
                    forwarder.audioFormat = format2;
                    forwarder.reportFormat(0, elapsedRealtime, format2, i14);
                }
                forwarder.pendingAudio = null;
            }
            if (forwarder.isPending(forwarder.pendingText)) {
                ErrorInfo errorInfo3 = forwarder.pendingText;
                Format format3 = (Format) errorInfo3.format;
                int i15 = errorInfo3.reason;
                if (!Objects.equals(forwarder.textFormat, format3)) {
                    if (forwarder.textFormat == null && i15 == 0) {
                        i15 = 1;
                    }
                    forwarder.textFormat = format3;
                    forwarder.reportFormat(2, elapsedRealtime, format3, i15);
                }
                forwarder.pendingText = null;
            }
            // Map the device network type to the metrics network type
            int networkType;
            // Examples of the mapping: device type 1 becomes 9, type 7 becomes 3, and types 6, 8
            // or any unlisted value become 1.
            switch (ExecutorHolder.get(forwarder.context).getNetworkType()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            // A network event is sent only when the mapped type changes, and it goes through the
            // executor with TaskRunner tag 13.
            if (networkType != forwarder.networkType) {
                forwarder.networkType = networkType;
                NetworkEvent build2 = MetricsUtils.networkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - forwarder.startTimeMs).build();
                forwarder.executor.execute(new TaskRunner(13, forwarder, build2));
            }
            PlayerState playerState = (PlayerState) player;
            if (playerState.getState() != 2) {
                // Once the player leaves state 2, the buffering hold is released.
                forwarder.bufferingPending = false;
            }
            // The player is refreshed before its playbackInfo error is read.
            playerState.refresh();
            // No error clears recovery. An error together with flag 10 starts recovery, and an
            // error without flag 10 leaves the flag as it was.
            if (playerState.playbackInfo.error == null) {
                forwarder.recovering = false;
            } else if (eventFlags.flags.get(10)) {
                forwarder.recovering = true;
            }
            // While the buffering hold is set, the state stays at its initial 5. Otherwise
            // recovery gives 13, state 4 gives 11, state 3 gives 4, 9 or 3 depending on
            // play-when-ready and suppression, and state 1 gives 12 once any earlier state exists.
            // For example, a previous state of 3 followed by state 2 with play-when-ready set and
            // no suppression gives 6.
            int state = playerState.getState();
            if (!forwarder.bufferingPending) {
                if (forwarder.recovering) {
                    newState = 13;
                } else if (state == 4) {
                    newState = 11;
                } else if (state == 2) {
                    int i16 = forwarder.playbackState;
                    // In state 2, a previous state of 0, 2 or 12 keeps 2. Any other previous state
                    // is classified by play-when-ready and suppression.
                    if (i16 != 0 && i16 != 2 && i16 != 12) {
                        if (!playerState.getPlayWhenReady()) {
                            newState = 7;
                        } else if (playerState.getSuppressionReason() != 0) {
                            newState = 10;
                        } else {
                            newState = 6;
                        }
                    } else {
                        newState = 2;
                    }
                } else if (state == 3) {
                    if (!playerState.getPlayWhenReady()) {
                        newState = 4;
                    } else if (playerState.getSuppressionReason() != 0) {
                        newState = 9;
                    } else {
                        newState = 3;
                    }
                } else if (state != 1 || forwarder.playbackState == 0) {
                    newState = forwarder.playbackState;
                } else {
                    newState = 12;
                }
            }
            // A state event is sent, and the metrics marked dirty, only when the derived state
            // differs from the stored one.
            if (forwarder.playbackState != newState) {
                forwarder.playbackState = newState;
                forwarder.metricsDirty = true;
                PlaybackStateEvent build3 = MetricsFactory.stateBuilder().setState(forwarder.playbackState).setTimeSinceCreatedMillis(elapsedRealtime - forwarder.startTimeMs).build();
                forwarder.executor.execute(new TaskRunner(16, forwarder, build3));
            }
            // Flag 1028 closes out the cache: the current entry is marked used, then every entry
            // is removed, and finished ones are reported when a listener exists.
            if (eventFlags.flags.get(1028)) {
                ResourceCache resourceCache2 = forwarder.cache;
                PlayerSession playerSession4 = (PlayerSession) sparseArray2.get(1028);
                playerSession4.getClass();
                synchronized (resourceCache2) {
                    String str = resourceCache2.currentKey;
                    if (str != null) {
                        PeriodState periodState3 = (PeriodState) resourceCache2.entries.get(str);
                        periodState3.getClass();
                        resourceCache2.onEntryUsed(periodState3);
                    }
                    Iterator it3 = resourceCache2.entries.values().iterator();
                    while (it3.hasNext()) {
                        PeriodState periodState4 = (PeriodState) it3.next();
                        it3.remove();
                        if (periodState4.isFinished) {
                            Target listener = resourceCache2.listener;
                            if (listener != null) {
                                listener.onPeriodRemoved(playerSession4, periodState4.id);
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
    }

    /**
     * Turns a format change into a pending ErrorInfo on the forwarder, keyed by the cache key for
     * the session's timeline and child source. Kind 0 and kind 2 fill the video slot, kind 1 the
     * audio slot and kind 3 the text slot; any other kind is dropped. Nothing is recorded when the
     * session has no child source. The pending entry is consumed later in onComplete.
     */
    @Override
    public final void invoke(Object value) {
        PlayerSession playerSession = (PlayerSession) this.target;
        ResultHolder resultHolder = (ResultHolder) this.payload;
        Target target = (Target) value;
        target.getClass();
        ChildSourceResult childSourceResult = playerSession.childSource;
        if (childSourceResult != null) {
            Format format = resultHolder.format;
            format.getClass();
            int i = resultHolder.reason;
            String keyFor = target.cache.keyFor(playerSession.stateChange, childSourceResult);
            ErrorInfo errorInfo = new ErrorInfo(format, i, keyFor, 5);
            int i2 = resultHolder.kind;
            if (i2 == 0) {
                target.pendingVideo = errorInfo;
                return;
            }
            if (i2 == 1) {
                target.pendingAudio = errorInfo;
                return;
            }
            if (i2 == 2) {
                target.pendingVideo = errorInfo;
            } else if (i2 != 3) {
            } else {
                target.pendingText = errorInfo;
            }
        }
    }

    /**
     * Both tags do the same work. The progress dialog is hidden first, whatever the outcome. A
     * failure shows an error toast. On success the output path is stored on the opener and the
     * open action runs on the UI thread.
     */
    public final void onDownloadFinished(boolean success, MediaOutput mediaOutput) {
        int tag = this.tag;
        Object payload = this.payload;
        FileOpener fileOpener = (FileOpener) this.target;
        OpenAction openAction = (OpenAction) payload;
        switch (tag) {
            case 15:
                BaseActivity analytics = fileOpener.analytics;
                analytics.hideProgressDialog();
                if (!success) {
                    analytics.toastError(R.string.wjclsbnkycszjfswj);
                    return;
                } else {
                    // The path is stored before the action is queued, so the action reads the
                    // downloaded file's path.
                    fileOpener.path = mediaOutput.path;
                    analytics.runOnSafeUiThread(openAction);
                    return;
                }
            default:
                BaseActivity analytics2 = fileOpener.analytics;
                analytics2.hideProgressDialog();
                if (!success) {
                    analytics2.toastError(R.string.wjclsbnkycszjfswj);
                    return;
                } else {
                    fileOpener.path = mediaOutput.path;
                    analytics2.runOnSafeUiThread(openAction);
                    return;
                }
        }
    }

    /**
     * Cancels the captured operation first and then runs the completion action, so the action runs
     * after cancellation was requested.
     */
    @Override
    public final void onCancel() {
        Cancelable cancelable = (Cancelable) this.target;
        CompletionAction completionAction = (CompletionAction) this.payload;
        cancelable.cancel();
        completionAction.run();
    }
}
